package app.auth.api

import app.network.auth.AuthApi
import app.network.safeApiCall
import com.welvenor.greymatter.data.feature.auth.model.NetworkGenerateOtpRequest
import com.welvenor.greymatter.data.feature.auth.model.NetworkUssdGetRequest
import com.welvenor.greymatter.data.feature.auth.model.NetworkVerifyOtpRequest
import com.welvenor.greymatter.data.feature.auth.model.NetworkVerifyUssdRequest
import com.welvenor.greymatter.data.feature.auth.model.RefreshTokenRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class AuthApiServiceImpl(
    val authApi: AuthApi,
    private val dispatcher: CoroutineDispatcher,
) : AuthApiService {

    override suspend fun refreshToken(token: String): Any {
        return safeApiCall { authApi.refreshToken(RefreshTokenRequest(refreshToken = token)) }
    }

    /**
     * Each call runs the request on the injected dispatcher; refreshToken and verifyOtp instead
     * run on the caller's context.
     */
    override suspend fun initUssdValidation(request: NetworkUssdGetRequest): Any {
        return withContext(dispatcher) {
            safeApiCall { authApi.initMsisdnValidationUssd(request) }
        }
    }

    override suspend fun generateOtp(request: NetworkGenerateOtpRequest): Any {
        return withContext(dispatcher) {
            safeApiCall { authApi.generateOtp(request) }
        }
    }

    override suspend fun checkUssdValidation(request: NetworkVerifyUssdRequest): Any {
        return withContext(dispatcher) {
            safeApiCall { authApi.checkMsisdnValidationUssd(request) }
        }
    }

    override suspend fun verifyOtp(request: NetworkVerifyOtpRequest): Any {
        return safeApiCall { authApi.verifyOtp(request) }
    }
}
