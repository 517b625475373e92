/*
 * Whole OTP screen state, starting as loading with no content or error and confirm disabled.
 */
package otp.flow

import ui.form.ErrorData

data class OtpState(
        val content: OtpContent? = null,
        val error: ErrorData? = null,
        val isLoading: Boolean = true,
        val input: OtpPinInput = OtpPinInput(),
        val isConfirmButtonEnabled: Boolean = false,
)
