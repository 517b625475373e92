package app.betting.ui

import app.betting.model.BettingSlipFormEvent
import app.betting.viewmodel.BettingSlipViewModel

internal class OnRetryLambda(private val viewModel: BettingSlipViewModel) : () -> Unit {
    /**
     * Retry sends the dialog dismiss event, the same one OnDismissLambda sends.
     */
    override fun invoke() {
        viewModel.onEvent(BettingSlipFormEvent.OnDialogDismissed)
    }
}
