package app.betting.ui

import app.betting.model.BettingSlipEvent2

/**
 * Sends OnBettingSlipClosed when invoked.
 */
class SendBackEvent(private val eventSink: ViewModel) : () -> Unit {

    override fun invoke(): Unit = eventSink.onEvent(BettingSlipEvent2.OnBettingSlipClosed)
}
