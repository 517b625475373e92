package app.betting.ui

import app.betting.model.BettingSlipEvent2
import app.betting.viewmodel.BettingSlipViewModel

internal class OnRetryLambda(private val viewModel: BettingSlipViewModel) : () -> Unit {
    /**
     * Retry sends the add-slip event, the same one OnDismissLambda sends.
     */
    override fun invoke() {
        viewModel.onEvent(BettingSlipEvent2.OnAddBettingSlipClicked)
    }
}
