package app.lottery.model

import betting.FlowCollectorAdapter

/**
 * Wraps the adapter without exposing it.
 */
data class TicketHistoryPagination(
    private val tickets: FlowCollectorAdapter
)
