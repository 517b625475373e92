package app.ui.components

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.navigation2.NavigationEventSource
import screens.MainNavGraph

/**
 * Content for the results screen. Delegates to [MainNavGraph] and passes
 * all arguments straight through.
 */
internal class ResultsScreenContent(
    private val store: NavigationEventSource,
    private val eventHandler: NavigationEventSource,
    private val route: String,
    private val navController: NavHostController
) {
    /**
     * Takes no parameters; the route and controller are fixed at construction, so a new instance
     * is needed when either changes.
     */
    @Composable
    operator fun invoke() {
        // eventHandler is typed the same as store, so swapping the two arguments compiles
        // silently.
        store.MainNavGraph(
            eventHandler,
            route,
            navController
        )
    }
}
