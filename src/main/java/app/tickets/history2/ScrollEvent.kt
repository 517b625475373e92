/*
 * Either no scroll at all or a scroll to an index, which defaults to 0.
 */
package app.tickets.history2

sealed interface ScrollEvent {
    object ScrollEventNone : ScrollEvent
    data class ScrollToPosition(private val index: Int = 0) : ScrollEvent
}
