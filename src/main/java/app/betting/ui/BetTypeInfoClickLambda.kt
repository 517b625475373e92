package app.betting.ui

import app.betting.model.BettingSlipFormEvent
import app.betting.viewmodel.BettingSlipViewModel

/**
 * Sends OnBetTypeInfoClicked to the view model when invoked.
 */
internal class BetTypeInfoClickLambda(private val eventSink: BettingSlipViewModel) : () -> Unit {

    /**
     * Holds only the view model, so one remembered instance serves every click.
     */
    override fun invoke(): Unit = eventSink.onEvent(BettingSlipFormEvent.OnBetTypeInfoClicked)
}
