package app.ui.components

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.navigation2.NavigationEventSource
import main.bottomBarScreen
import viewmodel.FlagViewModel

/**
 * Delegates to [bottomBarScreen] with the event source, the navigation
 * controller and the view model.
 */
internal class DrawResultsContent(
    private val store: NavigationEventSource,
    private val navController: NavHostController,
    private val viewModel: FlagViewModel
) {
    /**
     * Unlike BottomBarRoute, this supplies a real controller and view model, so bottomBarScreen can
     * navigate and update the flag.
     */
    @Composable
    operator fun invoke() {
        store.bottomBarScreen(navController, viewModel)
    }
}
