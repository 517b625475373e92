/*
 * Sealed set of OTP screen events.
 */
package otp.flow

/**
 * Sealed, so a `when` covering all four cases needs no else branch.
 */
sealed interface OtpAction {
    data object OnCancelClicked : OtpAction

    data class OnPinUpdate(val newPin: String) : OtpAction

    data class OnConfirmClicked(val msisdn: String, val mno: String) : OtpAction

    data class OnLinkClick(val link: String) : OtpAction
}
