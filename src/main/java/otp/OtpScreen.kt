/*
 * Shows the OTP screen from the view model's collected state, layering the pin form, a loader and
 * an error panel in one full-size box. Pin form actions go to the view model's onEvent, while
 * msisdn and mno come from the caller.
 */
package otp

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.drawresults.text.PinScreen
import app.otp.viewmodel.OtpViewModel
import app.ui.components.ErrorContent
import app.ui.components.GreyMatterLoading

@Composable
fun OtpScreen(msisdn: String, mno: String, viewModel: OtpViewModel = hiltViewModel()) {
    val viewState by viewModel.state.collectAsState()
    Box(
        Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The form appears only once content is non-null.
        viewState.content?.let { pinData ->
            PinScreen(
                content = pinData,
                pin = viewState.input.pin,
                msisdn = msisdn,
                mno = mno,
                enabled = viewState.isConfirmButtonEnabled,
                errorMessage = viewState.input.errorMessage,
                onAction = viewModel::onEvent
            )
        }
        // Because these are drawn after the form in the Box, the loader and error panel sit on top
        // of it and can all show at once.
        if (viewState.isLoading) GreyMatterLoading()
        viewState.error?.let { errorContent ->
            ErrorContent(errorContent)
        }
    }
}
