/*
 * Holds the registration input. Unlike OtpData, both fields here are plain strings.
 */
package auth

data class RegisterData(
    val msisdn: String,
    val mno: String
)
