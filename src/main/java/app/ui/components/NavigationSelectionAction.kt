package app.ui.components

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.navigation2.NavigationEventSource
import app.navigation2.BottomNavTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A class that handles the navigation selection action for the bottom navigation
 *
 */
class NavigationSelectionAction(
    val currentDestination: NavDestination?,
    val tab: BottomNavTab<Any>,
    val scope: CoroutineScope,
    val navigator: NavigationEventSource,
    val navController: NavController
): () -> Unit {
    /**
     * Navigates to the item's screen unless it is the current destination
     */
    override fun invoke() {
        // A null current destination has a null route, which never equals the target, so the event
        // is still emitted. Only an exact route match on the current destination skips it.
        if (currentDestination?.route != tab.destination()) {
            // Emission is suspending, so it runs in the given scope; if that scope is cancelled,
            // the pending navigation is dropped.
            scope.launch(block = BottomNavigationEmitter(navigator, tab, navController))
        }
    }
}
