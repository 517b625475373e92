package app.ui.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation2.NavigationEventSource
import main.bottomBarScreen

/**
 * Destination content that shows [bottomBarScreen] for [navigator] without a
 * navigation controller or view model.
 */
internal class BottomBarRoute(
    private val navigator: NavigationEventSource
) {
    /**
     * Ignores both scope and entry, so this destination renders the same content regardless of
     * back stack arguments or transition state.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // bottomBarScreen makes its own controller and view model.
        navigator.bottomBarScreen()
    }
}
