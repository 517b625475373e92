package app.betting.ui

import app.betting.model.BettingSlipEvent2
import app.betting.viewmodel.BettingSlipViewModel

// Binds a stable viewModel reference for event dispatch
internal class EmitNavigateLambda(private val viewModel: BettingSlipViewModel) : () -> Unit {
    /**
     * Sends the formula-clicked event each time it is invoked.
     */
    override fun invoke() {
        viewModel.onEvent(BettingSlipEvent2.OnFormulaClicked)
    }
}
