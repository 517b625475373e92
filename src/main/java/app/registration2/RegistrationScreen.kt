/*
 * Shows the registration form backed by RegistrationViewModel: it asks the view model once for
 * registration data, then redraws from the collected state. The form, loader and error are each
 * drawn in one Box only when their part of state is set.
 */
package app.registration2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.registration.RegistrationViewModel
import app.ui.components.ErrorContent
import app.ui.components.GreyMatterLoading
import app.ui2.renderForm
import registration.RegistrationEvent

@Composable
fun RegistrationScreen(
    buttonTitle: String?,
    viewModel: RegistrationViewModel = hiltViewModel()
) {

    // Each new state value recomposes the screen, so every layer below follows the latest state.
    val state by viewModel.state.collectAsState()

    // Keyed on Unit, this runs once when the screen enters composition; a later buttonTitle is not
    // sent again.
    LaunchedEffect(Unit) {
        viewModel.onEvent(RegistrationEvent.OnGetRegistrationData(buttonTitle))
    }

    Box(
        modifier = Modifier.fillMaxSize(),
    ) {

        state.content?.let {
            // Form edits go back to the view model through onEvent.
            renderForm(it, state.input, state.isConfirmButtonEnabled, viewModel::onEvent)
        }

        // Drawn after the form in the same Box, the loader and then the error sit on top of it.
        if (state.isLoading) {
            GreyMatterLoading()
        }

        state.error?.let {
            ErrorContent(it)
        }
    }
}
