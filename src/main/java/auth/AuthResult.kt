/*
 * Holds the states of an authentication attempt. Only Verified carries tokens.
 */
package auth

sealed interface AuthResult {
    object Idle : AuthResult
    object Loading : AuthResult
    object Dismissed : AuthResult
    data class Verified(val accessToken: String, val refreshToken: String) : AuthResult
}
