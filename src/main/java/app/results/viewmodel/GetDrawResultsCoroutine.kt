/*
 * Resets the results screen state to the given filter and restarts pagination for its draw type
 * and date range.
 */
package app.results.viewmodel

import androidx.lifecycle.viewModelScope
import app.gamemodel.DrawResult
import app.navigation.results.ResultParams
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal suspend fun ResultViewModel.getDrawResults(filter: ResultParams) {
  uiStateFlow.update { filterStateFactory.toScreenState(filter) }
  paginationJob?.cancel()
  drawTypesJob?.cancel()
  viewModelScope.launch {
    // Null filter fields are passed to DrawResult as empty strings.
    paginate(DrawResult(filter.drawType ?: "", filter.startDate ?: "", filter.endDate ?: ""))
  }
}
