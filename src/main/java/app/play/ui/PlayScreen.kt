/*
 * Renders the play screen from the view model's collected state, showing the draw-type list, any
 * error and a loading indicator, and passes a resume handler to observeLifecycle so that each
 * resume sends a retry event.
 */
package app.play.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.ErrorContent
import app.ui.components.GreyMatterLoading
import compose.observeLifecycle
import drawtypes.DrawTypesList
import play.PlayViewModel

@Composable
fun PlayScreen(
  viewModel: PlayViewModel = hiltViewModel()
) {
  val state = viewModel.state.collectAsState()
  
  observeLifecycle(OnResumeHandler(viewModel))
  
  Box(
    modifier = Modifier.fillMaxSize()
  ) {
    // Box stacks its children in order, so the error and the loading indicator are drawn over the
    // list when present.
    state.value.uiDrawTypes?.let { DrawTypesList(it, viewModel::onEvent) }
    state.value.error?.let { ErrorContent(it) }
    if (state.value.isLoading) GreyMatterLoading()
  }
}
