package app.betting.ui

import app.betting.model.BettingSlipFormEvent
import app.betting.viewmodel.BettingSlipViewModel

/**
 * Sends OnGameOptionInfoClicked on each call, for use as a remembered click handler.
 */
internal class GameOptionInfoClickLambda(
    private val viewModel: BettingSlipViewModel,
) : () -> Unit {
    /**
     * Sends the game option info event; it holds only the view model reference.
     */
    override fun invoke() {
        viewModel.onEvent(BettingSlipFormEvent.OnGameOptionInfoClicked)
    }
}
