package app.auth.api

import com.welvenor.greymatter.data.feature.auth.model.NetworkGenerateOtpRequest
import com.welvenor.greymatter.data.feature.auth.model.NetworkUssdGetRequest
import com.welvenor.greymatter.data.feature.auth.model.NetworkVerifyOtpRequest
import com.welvenor.greymatter.data.feature.auth.model.NetworkVerifyUssdRequest

/**
 * Every call returns Any, so callers must check the result type themselves.
 */
interface AuthApiService {
    suspend fun refreshToken(token: String): Any
    suspend fun initUssdValidation(request: NetworkUssdGetRequest): Any
    suspend fun generateOtp(request: NetworkGenerateOtpRequest): Any
    suspend fun checkUssdValidation(request: NetworkVerifyUssdRequest): Any
    suspend fun verifyOtp(request: NetworkVerifyOtpRequest): Any
}
