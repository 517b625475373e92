package app.betting.ui

import app.betting.model.BettingSlipFormEvent
import app.betting.viewmodel.BettingSlipViewModel

// Binds a stable viewModel reference for event dispatch
internal class FormulaInfoClickLambda(private val viewModel: BettingSlipViewModel) : () -> Unit {
    /**
     * Sends the formula info event each time it is invoked.
     */
    override fun invoke() {
        // Each call sends one event; nothing is read or kept here.
        viewModel.onEvent(BettingSlipFormEvent.OnFormulaInfoClicked)
    }
}
