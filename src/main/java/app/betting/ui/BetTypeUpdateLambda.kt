/*
 * Wraps a bet type item click: the chosen item's id goes to the slip view model as
 * OnTypeOfBetUpdate.
 */
package app.betting.ui

import app.betting.model.BettingSlipFormEvent
import app.betting.viewmodel.BettingSlipViewModel

internal class BetTypeUpdateLambda(private val eventSink: BettingSlipViewModel) : (String) -> Unit {

    override fun invoke(updatedItemId: String): Unit = eventSink.onEvent(BettingSlipFormEvent.OnTypeOfBetUpdate(updatedItemId))
}
