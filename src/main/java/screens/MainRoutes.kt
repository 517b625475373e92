package screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.ui.components.NavRoutes
import app.navigation2.NavHostUtils
import app.navigation2.NavigationEventSource
import app.navigation3.NavArguments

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
        composable(
            "registration?registrationButtonTitle={registrationButtonTitle}",
            arguments = listOf(navArgument("registrationButtonTitle") { type = NavType.StringType; nullable = true }),
            content = NavRoutes.registrationRoute
        )
        composable(
            "ussdVerification/{msisdn}/{mno}",
            arguments = NavArguments.navArguments,
            content = NavRoutes.simpleRoute
        )
    }
}
