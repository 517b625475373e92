/*
 * Pin entry paired with its error message; a default instance sets neither.
 */
package otp.flow

data class OtpPinInput(
        val pin: String = "",
        val errorMessage: String = "",
)
