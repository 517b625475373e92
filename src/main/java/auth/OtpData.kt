/*
 * Holds the inputs for an OTP request. The msisdn is typed and the mno is a plain string.
 */
package auth

data class OtpData(
    val msisdn: Msisdn,
    val mno: String
)
