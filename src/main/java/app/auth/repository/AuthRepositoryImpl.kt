/*
 * Runs phone-number sign-in through the auth API, either by a USSD challenge or by a one-time PIN,
 * and also refreshes tokens. Each API call returns an Either: a Left is passed back unchanged, and
 * a Right is mapped to a domain result. On success, tokens are written to the key-value storage,
 * and sign-ins also store the msisdn and operator. The challenge from initUssd is the input to
 * checkUssd, and the PIN that generateOtp requests is the one verifyOtp checks.
 */
package app.auth.repository

import app.auth.api.AuthApiService
import app.preferences.PreferenceKey
import app.preferences.Storage
import auth.AuthResult
import auth.OtpData
import auth.UssdChallenge
import auth.VerifyOtpData
import com.welvenor.greymatter.data.feature.auth.model.NetworkGenerateOtpRequest
import com.welvenor.greymatter.data.feature.auth.model.NetworkUssdGetRequest
import com.welvenor.greymatter.data.feature.auth.model.NetworkVerifyOtpRequest
import com.welvenor.greymatter.data.feature.auth.model.NetworkVerifyUssdRequest
import either.Either
import either.Error
import either.mapRight

class AuthRepositoryImpl(
    private val authApiService: AuthApiService,
    val keyValueStorage: Storage,
) {

    /**
     * The returned challenge carries the phone number and operator because checkUssd sends only
     * the msisdn but stores the operator it reads from the challenge.
     */
    suspend fun initUssd(phoneNumber: String, operator: String): Either<Error, UssdChallenge> {
        return when (
            val result = authApiService.initUssdValidation(NetworkUssdGetRequest(phoneNumber, operator))
        ) {
            is Either.Left -> result
            is Either.Right -> {
                val response = result.value
                val syntax = response.ussdSyntax
                // A null or blank syntax gives Left Unknown and no challenge, even though the API
                // call itself succeeded.
                if (syntax.isNullOrBlank()) {
                    Either.Left(Error.Unknown)
                } else {
                    Either.Right(
                        UssdChallenge(
                            msisdn = phoneNumber,
                            mno = operator,
                            shortcode = syntax,
                            // Fall back to 20 seconds when no positive expiry is given
                            expiresIn = response.expiresInSeconds?.takeIf { it > 0 } ?: 20,
                        ),
                    )
                }
            }
        }
    }

    suspend fun checkUssd(challenge: UssdChallenge): Either<Error, AuthResult> {
        return when (
            val result = authApiService.checkUssdValidation(NetworkVerifyUssdRequest(challenge.msisdn))
        ) {
            is Either.Left -> result
            is Either.Right -> {
                val response = result.value
                // A status of EXPIRED maps to Dismissed and CONSUMED maps to Idle. Any other
                // value, including null, becomes Right Loading rather than an error.
                when (response.validationStatus) {
                    "VERIFIED" -> {
                        val accessToken = response.accessToken
                        val refreshToken = response.refreshToken
                        
                        // Both tokens must be non-blank. If either is null or blank, nothing is
                        // stored and the result is Left Unknown.
                        if (!accessToken.isNullOrBlank() && !refreshToken.isNullOrBlank()) {
                            saveTokens(accessToken, refreshToken)
                            keyValueStorage.put(PreferenceKey.MsisdnKey.instance, challenge.msisdn)
                            keyValueStorage.put(PreferenceKey.MnoKey.instance, challenge.mno)
                            Either.Right(AuthResult.Verified(accessToken, refreshToken))
                        } else {
                            Either.Left(Error.Unknown)
                        }
                    }
                    "EXPIRED" -> Either.Right(AuthResult.Dismissed)
                    "CONSUMED" -> Either.Right(AuthResult.Idle)
                    else -> Either.Right(AuthResult.Loading)
                }
            }
        }
    }

    /**
     * The empty mapRight drops the response body, so success is Right Unit.
     */
    suspend fun generateOtp(data: OtpData) = authApiService.generateOtp(
        NetworkGenerateOtpRequest(data.msisdn.value, data.mno)
    ).mapRight { }

    suspend fun verifyOtp(data: VerifyOtpData) = authApiService.verifyOtp(
        NetworkVerifyOtpRequest(data.msisdn.value, data.pin)
    ).mapRight { tokenResponse ->
        val authToken = tokenResponse.toDomain()
        if (authToken != null) {
            saveTokens(authToken.accessToken, authToken.refreshToken)
            keyValueStorage.put(PreferenceKey.MsisdnKey.instance, data.msisdn.value)
            keyValueStorage.put(PreferenceKey.MnoKey.instance, data.mno)
        }
    }

    suspend fun refreshToken(refreshToken: String) = authApiService.refreshToken(
        refreshToken
    ).mapRight { tokenResponse ->
        val authToken = tokenResponse.toDomain()
        if (authToken != null) {
            saveTokens(authToken.accessToken, authToken.refreshToken)
            authToken
        } else {
            null
        }
    }

    /**
     * Returns the stored msisdn, or an empty string when none has been saved.
     */
    fun loadUssd(): String = keyValueStorage.get(PreferenceKey.MsisdnKey.instance, "")

    /**
     * Shared by checkUssd, verifyOtp and refreshToken. Each call overwrites both stored tokens.
     */
    fun saveTokens(accessToken: String, refreshToken: String) {
        keyValueStorage.put(PreferenceKey.AccessTokenKey.instance, accessToken)
        keyValueStorage.put(PreferenceKey.RefreshTokenKey.instance, refreshToken)
    }
}
