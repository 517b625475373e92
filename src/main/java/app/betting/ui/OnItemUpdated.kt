package app.betting.ui

import app.betting.model.BettingSlipEvent2
import app.betting.viewmodel.BettingSlipViewModel

/**
 * Forwards the chosen id as an OnTypeOfBetUpdate event.
 */
internal class OnItemUpdated(private val eventSink: BettingSlipViewModel) : (String) -> Unit {

    override fun invoke(updatedItemId: String): Unit = eventSink.onEvent(BettingSlipEvent2.OnTypeOfBetUpdate(updatedItemId))
}
