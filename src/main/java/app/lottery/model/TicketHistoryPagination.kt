package app.lottery.model

import betting.TicketHistoryFlow

/**
 * Wraps the adapter without exposing it.
 */
data class TicketHistoryPagination(
    private val tickets: TicketHistoryFlow
)
