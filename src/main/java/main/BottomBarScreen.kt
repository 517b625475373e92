/*
 * Builds the tab area: it hands this navigator and the tab controller to SetupNavHost, then shows
 * the tab NavHost in a Scaffold above the animated bottom bar.
 */
package main

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.navigation2.NavHostUtils
import app.navigation2.NavigationEventSource
import app.ui.components.AnimatedBottomBar
import app.ui.components.BottomBarNavHost
import viewmodel.FlagViewModel

/**
 * The bottom-bar screen: the tabs' NavHost, driven by this navigator, above the bottom bar.
 */
@Composable
fun NavigationEventSource.bottomBarScreen(
    navController: NavHostController = rememberNavController(),
    viewModel: FlagViewModel = hiltViewModel(),
) {
    NavHostUtils.SetupNavHost(this, navController)
    // Remembered on the view model and controller, so the bar and host are built again only when
    // one of them changes.
    val bottomBar = remember(viewModel, navController) { AnimatedBottomBar(viewModel, navController, this) }
    val content = remember(navController, viewModel) { BottomBarNavHost(navController, viewModel) }
    // The content gets the Scaffold's padding so it can keep clear of the bar.
    Scaffold(bottomBar = { bottomBar() }) { content(it) }
}
