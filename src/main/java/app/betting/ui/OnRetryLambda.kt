package app.betting.ui

import app.betting.model.BettingSlipEvent2

class OnRetryLambda(private val viewModel: DismissHandler) : () -> Unit {
    /**
     * Retry sends the add-slip event, the same one OnDismissLambda sends.
     */
    override fun invoke() {
        viewModel.onEvent(BettingSlipEvent2.OnAddBettingSlipClicked)
    }
}
