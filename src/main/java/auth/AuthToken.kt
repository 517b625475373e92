/*
 * Keeps the access token and refresh token together as one value.
 */
package auth

data class AuthToken(
    val accessToken: String,
    val refreshToken: String
)
