/*
 * Declares the suspending auth calls for renewing a token, starting and checking a USSD
 * validation, and generating and verifying an OTP; each call gives back a failure as an Error
 * value.
 */
package app.auth.api

import com.welvenor.greymatter.data.feature.auth.model.CheckUssdResponse
import com.welvenor.greymatter.data.feature.auth.model.GenerateOtpResponse
import com.welvenor.greymatter.data.feature.auth.model.TokenResponse
import com.welvenor.greymatter.data.feature.auth.model.UssdGetResponse
import either.Either
import either.Error

import com.welvenor.greymatter.data.feature.auth.model.NetworkGenerateOtpRequest
import com.welvenor.greymatter.data.feature.auth.model.NetworkUssdGetRequest
import com.welvenor.greymatter.data.feature.auth.model.NetworkVerifyOtpRequest
import com.welvenor.greymatter.data.feature.auth.model.NetworkVerifyUssdRequest

/**
 * Every call returns the response, or the error the server or the network gave.
 */
interface AuthApiService {
    /**
     * Takes the bare refresh token string; the implementation wraps it in the request body.
     */
    suspend fun refreshToken(token: String): Either<Error, TokenResponse>
    suspend fun initUssdValidation(request: NetworkUssdGetRequest): Either<Error, UssdGetResponse>
    suspend fun generateOtp(request: NetworkGenerateOtpRequest): Either<Error, GenerateOtpResponse>
    suspend fun checkUssdValidation(request: NetworkVerifyUssdRequest): Either<Error, CheckUssdResponse>
    /**
     * Yields the same TokenResponse type as refreshToken, so a verified OTP produces tokens
     * directly.
     */
    suspend fun verifyOtp(request: NetworkVerifyOtpRequest): Either<Error, TokenResponse>
}
