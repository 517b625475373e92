/*
 * Verifies the entered PIN for the given phone and network through the repository, and sets the
 * view model's loading, error and PIN flows around the call. Success clears the error and
 * navigates to the bottom bar. Failure goes either to the PIN field or to the screen-wide error
 * state.
 */
package app.otp.viewmodel

import auth.Msisdn
import androidx.lifecycle.viewModelScope
import app.navigation2.NavigationEvent
import auth.VerifyOtpData
import either.Either
import either.Error
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import otp.flow.OtpPinInput

internal fun OtpViewModel.handleOnConfirmClicked(
    phone: String,
    mno: String,
) {
    viewModelScope.launch {
        loadingState.update { true }

        // Prefix the number with the country code when it is missing
        val msisdn = if (!phone.startsWith("+225")) "+225$phone" else phone

        val result =
            otpRepository.verifyOtp(
                VerifyOtpData(
                    msisdn = Msisdn(msisdn),
                    mno = mno,
                    pin = pinState.value.pin,
                )
            )
        when (result) {
            is Either.Right -> {
                errorState.update { null }
                // popUpTo(0) with inclusive set is asked to remove back stack entries, so back
                // should not return to this screen.
                navigator.emit(NavigationEvent.Destination("bottomBar") { popUpTo(0) { inclusive = true } })
            }
            is Either.Left -> {
                // Error code 1001 carries a message shown on the PIN field
                val invalidOtpMessage =
                    (result.error as? Error.ErrorMessage)?.takeIf { it.code == 1001 }?.message
                if (invalidOtpMessage != null) {
                    pinState.update {
                        OtpPinInput(pin = it.pin, errorMessage = invalidOtpMessage)
                    }
                } else {
                    errorState.update {
                        // The mapper gets a retry callback that sends the user to registration.
                        errorMapper.mapError(result.error) { navigateToRegistrationScreen() }
                    }
                }
            }
        }
        loadingState.update { false }
    }
}
