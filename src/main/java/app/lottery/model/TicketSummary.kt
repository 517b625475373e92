/*
 * Holds one ticket with its combinations, draw, event, serial number, status, price and optional
 * prize.
 */
package app.lottery.model

class TicketSummary(
    val combinations: List<Combination>,
    val date: String,
    val drawName: String,
    val eventId: String,
    val isWinning: Boolean,
    val price: Int,
    val prize: Int?,
    val serialNumber: String,
    val statusPreview: String
)
