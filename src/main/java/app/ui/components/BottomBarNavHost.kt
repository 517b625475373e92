/*
 * Builds the navigation graph for the main content area, starting at "play". Play, results and
 * tickets can each be opened by a deep link, and results also takes three query-style arguments.
 * Settings is the only route that sends anything back: its visibility event writes the shared view
 * model's bottomBarVisible state. The caller's padding is applied once to the whole host, so every
 * destination sits inside it.
 */
package app.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavDeepLink
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.navigation.results.ResultsDrawTypeArg
import app.navigation.results.ResultsStartDateArg
import app.navigation.results.ResultsEndDateArg
import bottombar.BottomBarEvent
import kotlinx.coroutines.flow.update
import settings.SettingsScreen
import viewmodel.FlagViewModel

/**
 * Provides the NavHost for the main content area.  This class wires
 * together the play, results, tickets and settings routes and registers
 * the deep links to them.
 */
internal class BottomBarNavHost(
    private val navController: NavHostController,
    private val viewModel: FlagViewModel
) {
    /**
     * paddingValues comes from the caller and is turned into a single modifier for the NavHost,
     * not applied to each destination.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        val modifier = Modifier.padding(paddingValues)
        // startDestination must exactly match one of the routes declared below; "play" has no
        // arguments, so the plain string matches.
        NavHost(
            navController = navController,
            startDestination = "play",
            modifier = modifier
        ) {
            // Play route
            composable(
                route = "play",
                deepLinks = listOf(NavDeepLink("https://app.example/deeplink/gameplay")),
                content = FeatureRoutes.playRoute
            )

            // Results route
            composable(
                route = "results?drawType={drawType}&startDate={startDate}&endDate={endDate}",
                arguments = listOf(
                    navArgument("drawType", ResultsDrawTypeArg),
                    navArgument("startDate", ResultsStartDateArg),
                    navArgument("endDate", ResultsEndDateArg)
                ),
                deepLinks = listOf(NavDeepLink("https://app.example/deeplink/draw-results")),
                content = FeatureRoutes.resultsRoute
            )

            // The tickets route takes no arguments, so its route string is matched as written.
            composable(
                route = "tickets",
                deepLinks = listOf(NavDeepLink("https://app.example/deeplink/ticket-history")),
                content = FeatureRoutes.ticketsRoute
            )

            // Settings route
            composable("settings") {
                // Only VisibilityChanged is handled here; every other settings event falls into
                // the empty else branch and is dropped. update sets the state flow's value
                // atomically.
                SettingsScreen.Content(onEvent = { event ->
                    when (event) {
                        is BottomBarEvent.VisibilityChanged -> viewModel.bottomBarVisible.update {
                            // Setting bottomBarVisible from the settings screen controls the
                            // animated bottom bar, which reads the same view model's
                            // isBottomBarVisible.
                            event.isVisible
                        }
                        else -> {}
                    }
                })
            }
        }
    }
}
