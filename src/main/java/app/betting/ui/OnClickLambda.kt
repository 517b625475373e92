package app.betting.ui

import app.betting.model.BettingSlipEvent2

class OnClickLambda(
    private val viewModel: ViewModel,
) : () -> Unit {
    /**
     * Sends the delete-slip event; it holds only the view model reference.
     */
    override fun invoke() {
        viewModel.onEvent(BettingSlipEvent2.OnDeleteBettingSlipClicked)
    }
}
