/*
 * Declares the main screen graph: each route string, with its typed arguments, maps to a content
 * lambda, and the graph starts at the caller's route. Navigation events are strings that must
 * match these patterns, such as "logoutWarning" sent from settings.
 */
package screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.ui.components.NavRoutes
import app.ui.components.BottomBarRoute
import app.navigation2.NavHostUtils
import app.navigation2.NavigationEventSource
import app.navigation3.NavArguments
import app.purchase.navigation.PurchaseSuccessNavArgConfigurator
import com.welvenor.greymatterlottery.presentation.feature.purchase.dorrivel.navigation.DorriVelSelectionNavType
import navigation.args.RecommendedVersionNavArgument
import navigation.args.PlayItemNavArgument
import navigation.args.UpdateConfigNavArgument
import navigation.args.AppUrlNavArgument
import results2.ResultDrawTypesNavArgBuilder

/**
 * The main NavHost, driven by the events of this navigator; each route shows its screen.
 */
@Composable
fun NavigationEventSource.MainNavGraph(
    bottomNavigator: NavigationEventSource,
    startDestination: String,
    navController: NavHostController,
) {
    // Called on every composition, with this navigator and the same controller that the NavHost
    // gets.
    NavHostUtils.SetupNavHost(this, navController)
    NavHost(navController = navController, startDestination = startDestination) {
        composable("welcome", content = NavRoutes.defaultRoute)
        // An optional query argument: the plain "registration" route matches too, with a null
        // title.
        composable(
            "registration?registrationButtonTitle={registrationButtonTitle}",
            arguments = listOf(navArgument("registrationButtonTitle") { type = NavType.StringType; nullable = true }),
            content = NavRoutes.registrationRoute
        )
        // Shares NavArguments.navArguments with the otp route for the msisdn and mno path
        // segments.
        composable(
            "ussdVerification/{msisdn}/{mno}",
            arguments = NavArguments.navArguments,
            content = NavRoutes.ussdVerificationRoute
        )
        composable("otp/{msisdn}/{mno}", arguments = NavArguments.navArguments, content = NavRoutes.otpRoute)
        // The update screen's arguments are not in its route: their defaults, set by the start
        // before it returns this route, carry the values.
        composable(
            "elveZoWarning",
            arguments = listOf(
                navArgument("appInfoVersion", UpdateConfigNavArgument),
                navArgument("appUrl", AppUrlNavArgument),
                navArgument("recommendedAppVersion", RecommendedVersionNavArgument),
            ),
            content = NavRoutes.elveZoWarningRoute,
        )
        // The tab screen gets the separate bottom navigator; the route object is built each time
        // this destination composes, then called with the scope and the entry.
        composable("bottomBar") { BottomBarRoute(bottomNavigator)(this, it) }
        composable("logoutWarning", content = NavRoutes.logoutWarningRoute)
        // PlayItemNavArgument decodes the argument's text as JSON, and the value is then kept
        // parcelled in the entry.
        composable(
            "betting/{bettingDrawTypesParam}",
            arguments = listOf(navArgument("bettingDrawTypesParam", PlayItemNavArgument)),
            content = NavRoutes.bettingRoute,
        )
        // A new DorriVelSelectionNavType is made on each graph build; it allows no null, so the
        // route always needs this segment.
        composable(
            "dorriVelSelection/{dorriVelSelectionParams}",
            arguments = listOf(navArgument("dorriVelSelectionParams") { type = DorriVelSelectionNavType() }),
            content = NavRoutes.dorriVelSelectionRoute,
        )
        composable(
            "purchase/{purchaseSuccessTypesParam}",
            arguments = listOf(navArgument("purchaseSuccessTypesParam", PurchaseSuccessNavArgConfigurator)),
            content = NavRoutes.purchaseSuccessRoute,
        )
        // The filter's draw types travel as one path segment, whose type
        // ResultDrawTypesNavArgBuilder sets.
        composable(
            "resultFilters/{resultFiltersDrawTypes}",
            arguments = listOf(navArgument("resultFiltersDrawTypes", ResultDrawTypesNavArgBuilder)),
            content = NavRoutes.resultFilterRoute,
        )
    }
}
