/*
 * Closes whichever information dialog is open by clearing all four visibility flags together.
 */
package app.betting.viewmodel

import kotlinx.coroutines.flow.update

internal suspend fun BettingSlipViewModel.handleOnDialogDismiss() {
    uiStateSource.update {
        it.copy(
            isInformationDialogVisible = false,
            isFormulaDialogVisible = false,
            isBetTypeDialogVisible = false,
            isGameOptionDialogVisible = false,
        )
    }
}
