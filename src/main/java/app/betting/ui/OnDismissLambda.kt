package app.betting.ui

import app.betting.model.BettingSlipFormEvent
import app.betting.viewmodel.BettingSlipViewModel

internal class OnDismissLambda(private val viewModel: BettingSlipViewModel) : () -> Unit {
    /**
     * Dismissal sends the dialog dismiss event, the same one OnRetryLambda sends.
     */
    override fun invoke() {
        viewModel.onEvent(BettingSlipFormEvent.OnDialogDismissed)
    }
}
