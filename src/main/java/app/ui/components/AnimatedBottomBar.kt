package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.BottomNavigation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.navigation2.BottomNavTabs
import app.navigation2.NavigationEventSource
import viewmodel.FlagViewModel

/**
 * Bottom bar that is shown while [FlagViewModel.isBottomBarVisible] is true.  It
 * fades and expands in and out, and renders an [AppBottomNavigation] item for
 * every entry of [BottomNavTabs.tabs] in a bottom navigation bar.
 */
internal class AnimatedBottomBar(
    private val viewModel: FlagViewModel,
    private val navController: NavHostController,
    private val navigator: NavigationEventSource
) {
    /**
     * Collecting isBottomBarVisible here means the bar appears or disappears whenever the view
     * model emits, with no extra trigger.
     */
    @Composable
    operator fun invoke() {
        // Enter fades before expanding while exit shrinks before fading, so the bar never shows at
        // full height while fully transparent.
        AnimatedVisibility(
            visible = viewModel.isBottomBarVisible.collectAsState().value,
            enter = fadeIn() + expandVertically(),
            exit = shrinkVertically() + fadeOut()
        ) {
            // The 80dp height is fixed on the bar itself, so items must fit within it.
            BottomNavigation(modifier = Modifier.fillMaxWidth().height(80.dp)) {
                // Observing the back stack entry as state recomposes the items on every
                // navigation, keeping the selected tab in step with the current destination; it is
                // null before the first destination is set.
                val currentEntry by navController.currentBackStackEntryAsState()
                // Read inside BottomNavigation, so a navigation change recomposes the tab items
                // and not the visibility animation; null is passed on to every tab as it is.
                val currentDestination = currentEntry?.destination

                // Render a bottom navigation item for each registered entry.
                BottomNavTabs.tabs.forEach { tab ->
                    AppBottomNavigation(
                        tab = tab,
                        currentDestination = currentDestination,
                        navController = navController,
                        navigator = navigator
                    )
                }
            }
        }
    }
}
