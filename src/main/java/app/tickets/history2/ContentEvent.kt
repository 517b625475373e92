/*
 * A sealed set of content-loading events: the plain objects are bare signals, while the data
 * classes carry a loaded item count, an initial-load flag, or an error with its click callback.
 */
package app.tickets.history2

sealed interface ContentEvent {
    data class OnInitialLoadingUpdate(val isInitialLoadDone: Boolean) : ContentEvent
    object StartEvent : ContentEvent
    object RefreshEvent : ContentEvent
    object LoadingEvent : ContentEvent
    data class OnLoadingFinished(val itemCount: Int) : ContentEvent
    data class OnErrorOccurred(
        val error: Throwable,
        val onErrorClick: () -> Unit
    ) : ContentEvent
}
