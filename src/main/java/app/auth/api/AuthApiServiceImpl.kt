/*
 * Implements AuthApiService by forwarding each call to LottoAuthApi through safeApiCall, which
 * turns the call's outcome into the Either that the interface returns. Three calls switch to the
 * injected dispatcher first, while refreshToken and verifyOtp run on the caller's context.
 */
package app.auth.api

import app.network.auth.safeApiCall
import com.welvenor.greymatter.data.feature.auth.model.CheckUssdResponse
import com.welvenor.greymatter.data.feature.auth.model.GenerateOtpResponse
import com.welvenor.greymatter.data.feature.auth.model.TokenResponse
import com.welvenor.greymatter.data.feature.auth.model.UssdGetResponse
import either.Either
import either.Error
import ja.LottoAuthApi
import com.welvenor.greymatter.data.feature.auth.model.NetworkGenerateOtpRequest
import com.welvenor.greymatter.data.feature.auth.model.NetworkUssdGetRequest
import com.welvenor.greymatter.data.feature.auth.model.NetworkVerifyOtpRequest
import com.welvenor.greymatter.data.feature.auth.model.NetworkVerifyUssdRequest
import com.welvenor.greymatter.data.feature.auth.model.RefreshTokenRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class AuthApiServiceImpl(
    val authApi: LottoAuthApi,
    private val dispatcher: CoroutineDispatcher,
) : AuthApiService {

    override suspend fun refreshToken(token: String): Either<Error, TokenResponse> {
        // Builds the RefreshTokenRequest here, so callers pass only the token string; this call
        // has no withContext, so it runs on whatever context the caller is in.
        return safeApiCall { authApi.refreshToken(RefreshTokenRequest(refreshToken = token)) }
    }

    override suspend fun initUssdValidation(request: NetworkUssdGetRequest): Either<Error, UssdGetResponse> {
        // withContext suspends until the call finishes on dispatcher, then hands its Either back
        // in the caller's context.
        return withContext(dispatcher) {
            safeApiCall { authApi.initMsisdnValidationUssd(request) }
        }
    }

    override suspend fun generateOtp(request: NetworkGenerateOtpRequest): Either<Error, GenerateOtpResponse> {
        return withContext(dispatcher) {
            safeApiCall { authApi.generateOtp(request) }
        }
    }

    override suspend fun checkUssdValidation(request: NetworkVerifyUssdRequest): Either<Error, CheckUssdResponse> {
        return withContext(dispatcher) {
            safeApiCall { authApi.checkMsisdnValidationUssd(request) }
        }
    }

    override suspend fun verifyOtp(request: NetworkVerifyOtpRequest): Either<Error, TokenResponse> {
        // Like refreshToken, this call has no withContext, so it runs on the caller's dispatcher.
        return safeApiCall { authApi.verifyOtp(request) }
    }
}
