package app.ui.components

import androidx.navigation.NavController
import app.navigation2.NavigationEvent
import app.navigation2.NavigationEventSource
import app.navigation2.BottomNavTab
import kotlinx.coroutines.CoroutineScope

/**
 * Emits a navigation event to the screen of a bottom navigation item.
 * @property navigationState The navigation event source to emit navigation events to
 * @property screenSource The screen to navigate to
 * @property navController The controller whose graph is used for the navigation options
 */
class BottomNavigationCollector(
    private val navigationState: NavigationEventSource,
    private val screenSource: BottomNavTab<Any>,
    private val navController: NavController
) : suspend (CoroutineScope) -> Unit {
    /**
     * Emits the navigation event to the navigation event source
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // A new configurer is built per emission, so the start destination is read from the
        // controller's graph at the time of this click, not when the collector was created.
        // A tab opens its route without the optional query arguments, which then take their
        // defaults (the Results tab opens unfiltered).
        navigationState.emit(
            event = NavigationEvent.Destination(
                screenSource.destination().substringBefore('?'),
                NavigationItemConfigurer(navController)
            )
        )
    }
}
