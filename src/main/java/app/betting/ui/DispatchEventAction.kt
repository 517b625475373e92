package app.betting.ui

import app.betting.model.BettingSlipEvent2

/**
 * Fixed action that always emits OnBettingSlipCleared, whatever the eventHandler is.
 */
class DispatchEventAction(
    private val eventHandler: (BettingSlipEvent2) -> Unit
) : () -> Unit {

    override fun invoke() {
        eventHandler(BettingSlipEvent2.OnBettingSlipCleared)
    }

}
