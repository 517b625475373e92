/*
 * Handles the filter top-bar action: it opens the filter screen when no filter is set, and
 * otherwise clears the filter and reloads results without it.
 */
package app.results.viewmodel

import androidx.lifecycle.viewModelScope
import app.gamemodel.DrawResult
import app.navigation2.NavigationEvent.ClearData
import app.navigation2.NavigationEvent.Destination
import com.welvenor.greymatterlottery.presentation.feature.results.model.ResultDrawTypes
import java.net.URLEncoder
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal suspend fun ResultViewModel.handleOnFilterTopBarActionClicked() {
  // With no filter applied, the click opens the filter screen with URL-encoded draw types and skips the
  // clearing below.
  if (uiStateFlow.value.isUnfiltered) {
    val encoded = URLEncoder.encode(navArgsCodec.encode(ResultDrawTypes::class.java, drawTypes.value), "UTF-8")
    return navigator.send(Destination("resultFilters/$encoded"))
  }
  
  // The running pagination and draw-type jobs are cancelled before pagination restarts with a
  // default DrawResult.
  paginationJob?.cancel()
  drawTypesJob?.cancel()
  viewModelScope.launch { paginate(DrawResult()) }
  
  uiStateFlow.update { filterStateFactory.toScreenState(null) }
  
  filterNavigator.send(
    ClearData(
      setOf("drawType", "startDate", "endDate")
    )
  )
  
  // FiltersCleared is sent 200 ms after the clear request; trySend never suspends, so the event is
  // lost if the channel refuses it.
  delay(200)
  eventChannel.trySend(ResultEvent.FiltersCleared())
}
