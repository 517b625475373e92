/*
 * Empties the bet input by mapping empty main and additional number lists into the picker state
 * for the selected bet type.
 */
package app.betting.viewmodel

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun BettingSlipViewModel.handleClearBetInput() {
    pickerState.update { state ->
        withContext(fieldMapper.dispatcher) {
            fieldMapper.map(
                state,
                listOf(),
                listOf(),
                betTypesState.value.selectedItem
            )
        }
    }
}
