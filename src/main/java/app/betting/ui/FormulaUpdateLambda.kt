package app.betting.ui

import app.betting.model.BettingSlipFormEvent
import app.betting.viewmodel.BettingSlipViewModel

// Forwards the id of an updated item to the view model as a formula update event.
internal class FormulaUpdateLambda(
    private val viewModel: BettingSlipViewModel,
) : (String) -> Unit {

    /**
     * Each call forwards only the given item id; the id is not checked here.
     */
    override fun invoke(updatedItemId: String) {
        // Wrapped as OnGameFormulaUpdate, so the view model tells it apart from a bet type update
        // id.
        viewModel.onEvent(BettingSlipFormEvent.OnGameFormulaUpdate(updatedItemId))
    }
}
