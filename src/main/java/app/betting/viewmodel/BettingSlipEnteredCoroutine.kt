/*
 * Maps one typed field value, keyed by fieldId, into the picker state using the selected bet type.
 */
package app.betting.viewmodel

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun BettingSlipViewModel.handleOnBettingSlipEntered(
    fieldId: String,
    value: String,
) {
    pickerState.update { state ->
        withContext(fieldMapper.dispatcher) {
            fieldMapper.map(state, fieldId, value, betTypesState.value.selectedItem)
        }
    }
}
