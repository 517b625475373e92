package app.betting.ui

import app.betting.model.BettingSlipEvent2

/**
 * Sends OnBettingSlipSubmitted to the view model when invoked.
 */
class SendCloseEvent(private val eventSink: ViewModel) : () -> Unit {

    override fun invoke(): Unit = eventSink.onEvent(BettingSlipEvent2.OnBettingSlipSubmitted)
}
