/*
 * Turns a ticket summary into the history card's model: it copies each combination field by field,
 * then formats the ticket's price and prize with the currency.
 */
package drawdates

import app.lottery.model.TicketSummary
import app.tickets.history2.CombinationSelection
import app.tickets.history2.UiCombination
import app.tickets.history2.UiTicketHistory
import ci.lotobonheur.android.R
import pricing.formatPrice
import resources.ResourceProvider

/**
 * A ticket of the history as its card shows it: amounts formatted with the currency, one
 * combination as a single bet, several as a multiple bet.
 */
class UiTicketHistoryMapper(private val resources: ResourceProvider) {

    fun map(ticket: TicketSummary): UiTicketHistory {
        val combinations = ticket.combinations.map {
            // showGameOption is true only when the option preview has non-blank text.
            UiCombination(
                additionalNumbers = it.additionalNumbers,
                betType = it.betTypePreview,
                formula = it.formulaPreview,
                gameOption = it.gameOptionPreview,
                isWinning = it.isWinning,
                numbers = it.numbers,
                price = it.price,
                prize = it.prize,
                showGameOption = it.gameOptionPreview.isNotBlank(),
            )
        }
        // singleOrNull gives the combination only when there is exactly one; none or several go to
        // Multiple, so a ticket with no combinations shows as an empty multiple bet.
        return UiTicketHistory(
            id = ticket.serialNumber,
            combinationType = combinations.singleOrNull()?.let { CombinationSelection.Single(it) }
                ?: CombinationSelection.Multiple(ArrayList(combinations)),
            date = ticket.date,
            drawName = ticket.drawName,
            eventId = ticket.eventId,
            isWinning = ticket.isWinning,
            price = amount(ticket.price),
            prize = ticket.prize?.let(::amount),
            serialNumber = ticket.serialNumber,
            status = ticket.statusPreview,
        )
    }

    /**
     * For example, 1500 becomes "1,500", then a space and the currency string; the grouping
     * follows the device locale.
     */
    private fun amount(value: Int) = formatPrice(value) + " " + resources.getString(R.string.currency)
}
