package screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.ui.components.NavRoutes
import app.ui.components.PlayRoute
import app.navigation2.NavHostUtils
import app.navigation2.NavigationEventSource

/**
 * The main NavHost, driven by the events of this navigator; each route shows its screen.
 */
@Composable
fun NavigationEventSource.results(
    bottomNavigator: NavigationEventSource,
    startDestination: String,
    navController: NavHostController,
) {
    NavHostUtils.SetupNavHost(this, navController)
    NavHost(navController = navController, startDestination = startDestination) {
        composable("welcome", content = NavRoutes.defaultRoute)
        composable("bottomBar") { PlayRoute(bottomNavigator)(this, it) }
        // NavRoutes.infoRoute once the betting screen joins
        composable("betting/{bettingDrawTypesParam}") {}
    }
}
