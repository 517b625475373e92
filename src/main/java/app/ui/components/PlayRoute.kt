package app.ui.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation2.NavigationEventSource
import main.bottomBarScreen

/**
 * Destination content that shows [bottomBarScreen] for [store] without a
 * navigation controller or view model.
 */
internal class PlayRoute(
    private val store: NavigationEventSource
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
        store.bottomBarScreen()
    }
}
