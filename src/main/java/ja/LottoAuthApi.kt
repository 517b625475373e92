/*
 * Retrofit declarations of the lotto/mobile authentication endpoints, each a POST that sends its
 * request object as the body. The paths have no leading slash, so they resolve against the full
 * base URL of the Retrofit instance. Every method is a suspend function, so a non-2xx reply
 * surfaces as a thrown HttpException rather than a returned value.
 */
package ja

import com.welvenor.greymatter.data.feature.auth.model.CheckUssdResponse
import com.welvenor.greymatter.data.feature.auth.model.GenerateOtpResponse
import com.welvenor.greymatter.data.feature.auth.model.NetworkGenerateOtpRequest
import com.welvenor.greymatter.data.feature.auth.model.NetworkUssdGetRequest
import com.welvenor.greymatter.data.feature.auth.model.NetworkVerifyOtpRequest
import com.welvenor.greymatter.data.feature.auth.model.NetworkVerifyUssdRequest
import com.welvenor.greymatter.data.feature.auth.model.RefreshTokenRequest
import com.welvenor.greymatter.data.feature.auth.model.TokenResponse
import com.welvenor.greymatter.data.feature.auth.model.UssdGetResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface LottoAuthApi {
    @POST(value = "lotto/mobile/generateOtp")
    suspend fun generateOtp(
        @Body generateOtpRequest: NetworkGenerateOtpRequest
    ): GenerateOtpResponse

    /**
     * Returns the same TokenResponse type as refreshToken, so one handler can store tokens from
     * either call.
     */
    @POST(value = "lotto/mobile/verifyOtp")
    suspend fun verifyOtp(
        @Body verifyOtpRequest: NetworkVerifyOtpRequest
    ): TokenResponse

    @POST(value = "lotto/mobile/refreshToken")
    suspend fun refreshToken(
        @Body refreshTokenRequest: RefreshTokenRequest
    ): TokenResponse

    /**
     * The USSD pair reuses the same prefix with separate request and response models.
     */
    @POST(
        value = "lotto/mobile/initMsisdnValidationUssd"
    )
    suspend fun initMsisdnValidationUssd(
        @Body request: NetworkUssdGetRequest
    ): UssdGetResponse

    @POST(
        value = "lotto/mobile/checkMsisdnValidationUssd"
    )
    suspend fun checkMsisdnValidationUssd(
        @Body request: NetworkVerifyUssdRequest
    ): CheckUssdResponse
}
