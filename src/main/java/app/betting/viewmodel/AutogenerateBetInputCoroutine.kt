/*
 * Generates bet numbers automatically while the loading flag is raised in the UI state. It sends
 * the labels of the selected selection type, formula and bet type to the number generator
 * repository. A failure writes a localized error into the picker state. A success maps the main
 * and additional numbers into the picker state on the field mapper's dispatcher. The flag is then
 * lowered.
 */
package app.betting.viewmodel

import ci.lotobonheur.android.R
import either.Either
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun BettingSlipViewModel.handleAutogenerateBetInput() {
    uiStateSource.update { it.copy(isLoadingForAutoInputGeneration = true) }
    // The loading flag is cleared below however this block ends
    run mainBlock@{
        // When no selection type is marked selected, an empty label is sent, so this alone never
        // stops generation.
        val selection = initialBettingSlip.selectionTypes.firstOrNull { it.isSelected }
        // With no selected formula or bet type, generation is skipped and only the loading flag is
        // reset.
        val formula = formulasState.value.selectedItem ?: return@mainBlock
        val betType = betTypesState.value.selectedItem
        val result =
            numberGenerator.repository.generateNumbers(selection?.label.orEmpty(), formula.label, betType?.label ?: return@mainBlock)
        when (result) {
            is Either.Left -> pickerState.update {
                it?.updateError(fieldMapper.resources.getString(R.string.error_while_generating_numbers))
            }

            is Either.Right -> pickerState.update { state ->
                withContext(fieldMapper.dispatcher) {
                    fieldMapper.map(
                        state,
                        result.value.numbers,
                        result.value.additionalNumbers.orEmpty(),
                        betTypesState.value.selectedItem
                    )
                }
            }

            else -> Unit
        }
    }
    uiStateSource.update { it.copy(isLoadingForAutoInputGeneration = false) }
}
