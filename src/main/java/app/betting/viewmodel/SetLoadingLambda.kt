package app.betting.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Sets loading at once, then reloads the slip in viewModelScope. Resetting loadingState is left
 * to other code.
 */
internal class SetLoadingLambda(
    private val viewModel: BettingViewModel,
) {
    operator fun invoke() {
        viewModel.loadingState.value = true

        viewModel.viewModelScope.launch {
            viewModel.reloadBettingSlip()
        }
    }
}
