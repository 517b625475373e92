package app.betting.ui

import app.betting.model.BettingSlipEvent2

class OnDismissLambda(private val viewModel: DismissHandler) : () -> Unit {
    /**
     * Dismissal sends the add-slip event, the same one OnRetryLambda sends.
     */
    override fun invoke() {
        viewModel.onEvent(BettingSlipEvent2.OnAddBettingSlipClicked)
    }
}
