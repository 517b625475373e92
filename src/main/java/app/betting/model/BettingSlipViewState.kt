/*
 * Holds flags for which dialogs are shown and whether automatic input generation is loading; every
 * flag starts false.
 */
package app.betting.model

data class BettingSlipViewState(
    val isInformationDialogVisible: Boolean = false,
    val isFormulaDialogVisible: Boolean = false,
    val isBetTypeDialogVisible: Boolean = false,
    val isGameOptionDialogVisible: Boolean = false,
    val isLoadingForAutoInputGeneration: Boolean = false
)
