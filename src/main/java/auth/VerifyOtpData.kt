/*
 * Holds the PIN verification input. Here mno is nullable, unlike in OtpData.
 */
package auth

data class VerifyOtpData(
    val msisdn: Msisdn,
    val mno: String?,
    val pin: String
)
