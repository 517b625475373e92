package app.betting.ui

import app.betting.model.BettingSlipEvent2

/**
 * Sends OnBetTypeClicked to the view model when invoked.
 */
class SendOptionEvent(private val eventSink: ViewModel) : () -> Unit {

    override fun invoke(): Unit = eventSink.onEvent(BettingSlipEvent2.OnBetTypeClicked)
}
