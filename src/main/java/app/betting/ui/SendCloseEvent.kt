package app.betting.ui

import app.betting.model.BettingSlipEvent2
import app.betting.viewmodel.BettingSlipViewModel

/**
 * Sends OnBettingSlipSubmitted to the view model when invoked.
 */
internal class SendCloseEvent(private val eventSink: BettingSlipViewModel) : () -> Unit {

    override fun invoke(): Unit = eventSink.onEvent(BettingSlipEvent2.OnBettingSlipSubmitted)
}
