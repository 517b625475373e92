package app.ui.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.play.ui.PlayScreen
import app.navigation.results.ResultParams
import app.results.ResultScreen
/* Not in the build yet: the results and tickets screens.
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.info.InfoScreen
*/

/**
 * Further composable destinations of the navigation graph.
 */
object FeatureRoutes {

    val detailRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        PlayScreen()
    }

    /**
     * Results screen route with draw filters.
     */
    val drawFilterRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        val params = ResultParams(
            drawType = entry.arguments?.getString("drawType"),
            startDate = entry.arguments?.getString("startDate"),
            endDate = entry.arguments?.getString("endDate")
        )
        ResultScreen(params = params)
    }

/* Not in the build yet: the results and tickets screens.

    val gameRoute = ComposableLambdaImpl(1698202902, false) { _, _, composer, _ ->
        InfoScreen(null, null, composer = composer, changed = 0)
    }
*/
}
