package app.ui.components

import androidx.navigation.NavController
import app.navigation2.NavigationEvent
import app.navigation2.NavigationEventSource
import app.navigation2.BottomNavTab
import kotlinx.coroutines.CoroutineScope

/**
 * Emits a navigation event to the screen of a bottom navigation item.
 * @property navigator The navigation event source to emit navigation events to
 * @property tab The tab whose screen to navigate to
 * @property navController The controller whose graph is used for the navigation options
 */
class BottomNavigationEmitter(
    private val navigator: NavigationEventSource,
    private val tab: BottomNavTab<Any>,
    private val navController: NavController
) : suspend (CoroutineScope) -> Unit {
    /**
     * Emits the navigation event to the navigation event source
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // A new configurer is built per emission, so the start destination is read from the
        // controller's graph at the time of this click, not when the emitter was created.
        // A tab opens its route without the optional query arguments, which then take their
        // defaults (the Results tab opens unfiltered).
        navigator.emit(
            event = NavigationEvent.Destination(
                tab.destination().substringBefore('?'),
                NavigationItemConfigurer(navController)
            )
        )
    }
}
