/*
 * Shows an update prompt whose title and dialog content come from the view model's UI state. On
 * entering composition it asks the view model to load data for the given config. The dialog's two
 * buttons send events back to the view model: update passes config and url, and ignore passes
 * recommendedVersion. Data flows from config into the view model, out through uiState, and back as
 * button events.
 */
package app.forceupdate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.elvezo.ElveZoUpdateViewModel
import app.dialog.DialogContent
import app.gamemodel.ForceUpdateConfig
import app.ui.components.TitledTopAppBar
import app.update.UpdateEvent

@Composable
fun ElveZoUpdateScreen(
    config: ForceUpdateConfig,
    url: String,
    recommendedVersion: String,
    viewModel: ElveZoUpdateViewModel = hiltViewModel()
) {
    // Collection follows the lifecycle, so updates pause while the screen is below STARTED, and
    // each new emission triggers recomposition.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // The Unit key runs this only once per entry into composition, so a later change to config
    // while the screen stays composed sends no new request.
    LaunchedEffect(Unit) {
        viewModel.onAction(UpdateEvent.GetInitialData(config))
    }

    Scaffold(
        modifier = Modifier.background(
            color = MaterialTheme.colors.background,
            shape = RectangleShape,
        ),
        topBar = {
            TitledTopAppBar(
                modifier = Modifier.padding(horizontal = 24.dp),
                title = state.title,
            )
        },
    ) { paddingValues ->
        DialogContent(
            state,
            { viewModel.onAction(UpdateEvent.OnUpdateButtonClick(config, url)) },
            secondaryAction = { viewModel.onAction(UpdateEvent.OnIgnoreButtonClick(recommendedVersion)) },
            modifier = Modifier.fillMaxSize().padding(paddingValues)
        )
    }
}
