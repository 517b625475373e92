/*
 * Removes the observer when its DisposableEffect leaves composition or restarts.
 */
package compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle

class DisposableObserver(
    val lifecycle: Lifecycle,
    val observer: ResumeLifecycleObserver,
) : DisposableEffectResult {

    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
