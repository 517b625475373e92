package app.betting.ui

import app.betting.model.BettingSlipEvent2

/**
 * Forwards the chosen id as an OnTypeOfBetUpdate event.
 */
class OnItemUpdated(private val eventSink: ViewModel) : (String) -> Unit {

    override fun invoke(updatedItemId: String): Unit = eventSink.onEvent(BettingSlipEvent2.OnTypeOfBetUpdate(updatedItemId))
}
