package app.betting.ui

import app.betting.model.BettingSlipEvent2
import app.betting.viewmodel.BettingSlipViewModel

/**
 * Sends OnBettingSlipClosed when invoked.
 */
internal class SendBackEvent(private val eventSink: BettingSlipViewModel) : () -> Unit {

    override fun invoke(): Unit = eventSink.onEvent(BettingSlipEvent2.OnBettingSlipClosed)
}
