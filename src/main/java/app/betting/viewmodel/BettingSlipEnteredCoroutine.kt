package app.betting.viewmodel

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun BettingSlipViewModel.handleOnBettingSlipEntered(
    firstInput: String,
    secondInput: String,
) {
    // Mapping runs on the mapper's dispatcher, off the caller's thread.
    pickerState.update { state ->
        withContext(bettingFieldMapper.dispatcher) {
            bettingFieldMapper.map(state, firstInput, secondInput, betTypesState.value.selectedItem)
        }
    }
}
