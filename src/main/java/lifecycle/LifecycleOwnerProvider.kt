/*
 * Finds the lifecycle owner for composable code, preferring one supplied through composition and
 * otherwise the owner of the hosting view.
 */
package lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner

object LifecycleOwnerProvider {
    val LocalLifecycleOwner = staticCompositionLocalOf<LifecycleOwner?> { null }

    @Composable
    fun currentLifecycleOwner(): LifecycleOwner? {
        // Yields null when neither source has an owner.
        return LocalLifecycleOwner.current
            ?: ViewTreeLifecycleOwner.get(LocalView.current)
    }
}
