/*
 * Keeps a ResumeLifecycleObserver registered on the current lifecycle owner for as long as the
 * composable stays in composition.
 */
package compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import app.play.ui.OnResumeHandler

@Composable
fun observeLifecycle(handler: OnResumeHandler) {
    // Held as State so the observer always calls the latest handler without re-registering.
    val currentHandler = rememberUpdatedState(handler)
    val lifecycleOwner by rememberUpdatedState(LocalLifecycleOwner.current)

    // Keyed on the owner. A new owner first disposes the old registration, then adds the observer
    // to the new lifecycle.
    DisposableEffect(lifecycleOwner) {
        val lifecycle = lifecycleOwner.lifecycle
        val observer = ResumeLifecycleObserver(currentHandler)

        lifecycle.addObserver(observer)

        DisposableObserver(lifecycle, observer)
    }
}
