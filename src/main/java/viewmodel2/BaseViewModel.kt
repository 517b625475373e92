package viewmodel2

import androidx.lifecycle.ViewModel

/**
 * Base of the app's view models; a screen hands its events to [onEvent].
 */
abstract class BaseViewModel<E> : ViewModel() {
    /**
     * The default ignores every event; a subclass overrides it only when it reacts.
     */
    open fun onEvent(event: E) {}
}
