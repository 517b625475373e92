package compose

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.play.ui.OnResumeHandler

/**
 * Hands every lifecycle event to the current handler of [handler].
 */
class ResumeLifecycleObserver(private val handler: State<OnResumeHandler>) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The state is read on each event, so a handler swapped after registration is the one
        // called.
        handler.value(source, event)
    }
}
