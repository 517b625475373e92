/*
 * Shows the settings screen from the view model's state inside one full-size Box: the settings
 * content when present, an error view when present, and a loading indicator when loading. Later
 * Box children draw over earlier ones. Settings events go straight to viewModel.onEvent, while
 * bottom-bar visibility is reported to the caller's onEvent.
 */
package settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import bottombar.BottomBarEvent
import androidx.compose.runtime.LaunchedEffect
import app.ui.components.ErrorContent
import app.ui.components.GreyMatterLoading
import app.purchase.ui.SettingsContentScreen
import settings.viewmodel.SettingsViewModel

object SettingsScreen {
  @Composable
  fun Content(
    viewModel: SettingsViewModel = hiltViewModel(),
    onEvent: (BottomBarEvent) -> Unit,
  ) {
    val uiState by viewModel.uiState.collectAsState()
    Box(modifier = Modifier.fillMaxSize()) {
      uiState.content?.let { content ->
        SettingsContentScreen.show(
          content = content,
          mnoInput = uiState.mnoInput,
          onEvent = viewModel::onEvent
        )
      }
      uiState.error?.let {
        ErrorContent(it)
      }
      // The bottom bar is hidden whenever an error is shown and reshown once it clears.
      LaunchedEffect(uiState.error) {
        // Also runs on first composition, so the caller learns the initial visibility. After that
        // it reruns only when the error changes by equality.
        onEvent(BottomBarEvent.VisibilityChanged(uiState.error == null))
      }
      // Composed last, so the indicator sits above both content and error.
      if (uiState.isLoading) {
        GreyMatterLoading()
      }
    }
  }
}
