/*
 * Opens the formula information dialog through its UI-state flag.
 */
package app.betting.viewmodel

import kotlinx.coroutines.flow.update

internal suspend fun BettingSlipViewModel.handleOnFormulaInfoClick() {
    uiStateSource.update { it.copy(isFormulaDialogVisible = true) }
}
