package app.betting.ui

import app.betting.model.BettingSlipEvent2
import app.betting.viewmodel.BettingSlipViewModel

/**
 * Sends OnBetTypeClicked to the view model when invoked.
 */
internal class SendOptionEvent(private val eventSink: BettingSlipViewModel) : () -> Unit {

    override fun invoke(): Unit = eventSink.onEvent(BettingSlipEvent2.OnBetTypeClicked)
}
