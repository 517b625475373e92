/*
 * Click handler that sends OnBettingSlipCleared to whatever event handler it was given.
 */
package app.betting.ui

import app.betting.model.BettingSlipFormEvent

class ClearNumbersAction(
    private val eventHandler: (BettingSlipFormEvent) -> Unit
) : () -> Unit {

    override fun invoke() {
        eventHandler(BettingSlipFormEvent.OnBettingSlipCleared)
    }

}
