/*
 * Turns each lifecycle ON_RESUME event into a retry event for the play view model and ignores
 * every other event.
 */
package app.play.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.play.PlayEvent
import play.PlayViewModel

class OnResumeHandler(private val viewModel: PlayViewModel) : (LifecycleOwner, Lifecycle.Event) -> Unit {
  override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
    if (event == Lifecycle.Event.ON_RESUME) {
        viewModel.onEvent(PlayEvent.OnRetryClick)
    }
  }
}
