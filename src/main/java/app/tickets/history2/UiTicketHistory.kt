/*
 * Display data for one ticket, with its price and prize as text and its combinations wrapped in a
 * CombinationSelection; the prize may be null.
 */
package app.tickets.history2

data class UiTicketHistory(
    val id: String,
    val combinationType: CombinationSelection,
    val date: String,
    val drawName: String,
    val eventId: String,
    val isWinning: Boolean,
    val price: String,
    val prize: String?,
    val serialNumber: String,
    val status: String,
)
