package app.lottery.model

import betting.TicketHistoryFlow

/**
 * Wraps the ticket history flow without exposing it.
 */
data class TicketHistoryPagination(
    private val tickets: TicketHistoryFlow
)
