/*
 * Opens the general information dialog through its UI-state flag.
 */
package app.betting.viewmodel

import kotlinx.coroutines.flow.update

internal suspend fun BettingSlipViewModel.handleOnInformationClick() {
    uiStateSource.update { it.copy(isInformationDialogVisible = true) }
}
