/*
 * Holds the challenge details with an expiresIn value. The shortcode may be null.
 */
package auth

data class UssdChallenge(
    val sessionId: String = "",
    val msisdn: String,
    val mno: String,
    val shortcode: String?,
    val expiresIn: Int
)
