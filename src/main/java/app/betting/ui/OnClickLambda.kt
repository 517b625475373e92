package app.betting.ui

import app.betting.model.BettingSlipEvent2
import app.betting.viewmodel.BettingSlipViewModel

internal class OnClickLambda(
    private val viewModel: BettingSlipViewModel,
) : () -> Unit {
    /**
     * Sends the delete-slip event; it holds only the view model reference.
     */
    override fun invoke() {
        viewModel.onEvent(BettingSlipEvent2.OnDeleteBettingSlipClicked)
    }
}
