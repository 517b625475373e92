package app.otp.viewmodel

import filter.matchesAll
import otp.flow.OtpContent
import otp.flow.OtpPinInput
import otp.flow.OtpState
import ui.form.ErrorData
import validation.PinValidation

internal fun combineOtpState(
    content: OtpContent,
    error: ErrorData?,
    isLoading: Boolean,
    input: OtpPinInput,
    pinValidation: PinValidation,
): OtpState {
    val pin = input.pin
    // The confirm button is enabled only when the PIN passes pinRule. The list holds that
    // single entry.
    val isConfirmButtonEnabled = pin.matchesAll(listOf(pinValidation.pinRule))
    return OtpState(
        content = content,
        error = error,
        isLoading = isLoading,
        input = input,
        isConfirmButtonEnabled = isConfirmButtonEnabled,
    )
}
