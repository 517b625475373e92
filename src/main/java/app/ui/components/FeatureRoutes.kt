package app.ui.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.info.InfoScreen
import app.play.ui.PlayScreen
/* Not in the build yet: the results screen.
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.navigation.results.ResultParams
import app.results.ResultScreen
*/

/**
 * Further composable destinations of the navigation graph.
 */
object FeatureRoutes {

    val detailRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        PlayScreen()
    }

/* Not in the build yet: the results screen.

    /**
     * Results screen route with draw filters.
     */
    val drawFilterRoute = ComposableLambdaImpl(-127432875, false) { _, entry, composer, _ ->
        val params = ResultParams(
            drawType = entry.arguments?.getString("drawType"),
            startDate = entry.arguments?.getString("startDate"),
            endDate = entry.arguments?.getString("endDate")
        )
        // The nulls stand for parameters this route does not supply.
        ResultScreen(params = params, null, null, composer = composer, changed = 0)
    }
*/

    val gameRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        InfoScreen()
    }
}
