package app.ui.components

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.navigation2.NavigationEventSource
import screens.MainNavGraph

/**
 * Content of the main nav host. Delegates to [MainNavGraph] and passes
 * all arguments straight through.
 */
internal class MainNavHostContent(
    private val navigator: NavigationEventSource,
    private val bottomNavigator: NavigationEventSource,
    private val startDestination: String,
    private val navController: NavHostController
) {
    /**
     * Takes no parameters; the start destination and controller are fixed at construction, so a
     * new instance is needed when either changes.
     */
    @Composable
    operator fun invoke() {
        // bottomNavigator is typed the same as navigator, so swapping the two arguments compiles
        // silently.
        navigator.MainNavGraph(
            bottomNavigator,
            startDestination,
            navController
        )
    }
}
