package app.betting.ui

import app.betting.model.BettingSlipEvent2
import app.betting.viewmodel.BettingSlipViewModel

internal class OnDismissLambda(private val viewModel: BettingSlipViewModel) : () -> Unit {
    /**
     * Dismissal sends the add-slip event, the same one OnRetryLambda sends.
     */
    override fun invoke() {
        viewModel.onEvent(BettingSlipEvent2.OnAddBettingSlipClicked)
    }
}
