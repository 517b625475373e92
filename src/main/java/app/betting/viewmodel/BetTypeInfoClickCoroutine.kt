/*
 * Opens the bet type information dialog through its UI-state flag.
 */
package app.betting.viewmodel

import kotlinx.coroutines.flow.update

internal suspend fun BettingSlipViewModel.handleOnBetTypeInfoClick() {
    uiStateSource.update { it.copy(isBetTypeDialogVisible = true) }
}
