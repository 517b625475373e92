/*
 * Opens the game option information dialog through its UI-state flag.
 */
package app.betting.viewmodel

import kotlinx.coroutines.flow.update

internal suspend fun BettingSlipViewModel.handleOnGameOptionInfoClick() {
    uiStateSource.update { it.copy(isGameOptionDialogVisible = true) }
}
