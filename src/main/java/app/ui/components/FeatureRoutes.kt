/*
 * Holds three composable route bodies, each taking a back-stack entry and showing one screen. The
 * results body builds ResultParams from three optional string arguments, so a missing key or a
 * missing bundle reaches ResultParams as null and does not fail here.
 */
package app.ui.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.info.TicketHistoryScreen
import app.play.ui.PlayScreen
import app.navigation.results.ResultParams
import app.results.ResultScreen

/**
 * Further composable destinations of the navigation graph.
 */
object FeatureRoutes {

    /**
     * Ignores the entry; PlayScreen is shown without route arguments.
     */
    val playRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        PlayScreen()
    }

    /**
     * Results screen route with draw filters.
     */
    val resultsRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        val params = ResultParams(
            drawType = entry.arguments?.getString("drawType"),
            startDate = entry.arguments?.getString("startDate"),
            endDate = entry.arguments?.getString("endDate")
        )
        ResultScreen(params = params)
    }

    /**
     * Ignores the entry; the ticket history screen is shown without route arguments.
     */
    val ticketsRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        TicketHistoryScreen()
    }
}
