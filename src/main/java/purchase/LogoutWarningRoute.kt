/*
 * Shows the logout warning from the view model's state: an image, a title and a description
 * stacked in a centred column, with the confirm and cancel buttons at the bottom; both buttons
 * only report a route to the view model.
 */
package purchase

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.dialog.Body
import app.dialog.ConfirmationButton
import app.dialog.Title
import app.logout.viewmodel.LogoutWarningViewModel
import app.model.Route
import app.ui.components.ResourceImage
import app.ui.components.TitledTopAppBar

/**
 * The logout warning: confirming signs out, cancelling goes back.
 */
object LogoutWarningRoute {

    @Composable
    fun LogoutWarningScreen(viewModel: LogoutWarningViewModel = hiltViewModel()) {
        // Collection pauses while the screen's lifecycle is below STARTED.
        val state by viewModel.uiState.collectAsStateWithLifecycle()

        // Every text comes from the state, so the screen itself holds no strings.
        Scaffold(
            topBar = { TitledTopAppBar(modifier = Modifier.padding(horizontal = 24.dp), title = state.topBarTitle) },
        ) { paddingValues ->
            Column(
                modifier = Modifier.fillMaxSize().padding(paddingValues).padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ResourceImage(Modifier.padding(top = 50.dp), state.icon)
                Title(state.title)
                Spacer(Modifier.height(16.dp))
                Body(state.description)
                // The weighted spacer takes the spare height, which pushes the buttons to the
                // bottom.
                Spacer(Modifier.weight(1f))
                // Confirm sends Route.Settings and cancel sends Route.Home; the view model decides
                // what each one leads to.
                ConfirmationButton(
                    confirmationButtonText = state.confirmButtonText,
                    confirmationAction = { viewModel.onUserAction(Route.Settings) },
                    secondaryText = state.cancelButtonText,
                    secondaryAction = { viewModel.onUserAction(Route.Home) }
                )
            }
        }
    }
}
