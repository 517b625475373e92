package navhost

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import app.navigation2.NavigationEventSource
import app.ui.components.MainNavHostContent

/**
 * The app's main navigation: the screens outside the bottom bar, and the bottom bar itself.
 */
@Composable
fun MainNavHost(
    navigator: NavigationEventSource,
    bottomNavigator: NavigationEventSource,
    startDestination: String,
) {
    val navController = rememberNavController()
    // Rebuilt only when the controller or start destination changes; new navigator instances alone
    // keep the old content.
    val content = remember(navController, startDestination) {
        MainNavHostContent(navigator, bottomNavigator, startDestination, navController)
    }
    content()
}
