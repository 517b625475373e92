/*
 * Removes a lifecycle observer from its owner's lifecycle when Compose disposes the effect, so
 * every addObserver gets a matching removal.
 */
package ussd.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleObserverDisposer(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
