package app.betting.ui

import app.betting.model.BettingSlipEvent2

// Binds a stable viewModel reference for event dispatch
class EmitNavigateLambda(private val viewModel: ViewModel) : () -> Unit {
    /**
     * Sends the formula-clicked event each time it is invoked.
     */
    override fun invoke() {
        viewModel.onEvent(BettingSlipEvent2.OnFormulaClicked)
    }
}
