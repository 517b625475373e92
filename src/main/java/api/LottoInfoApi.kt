/*
 * Declares Retrofit suspend endpoints: a GET returning the latest app information and a POST that
 * sends push-notification settings in the request body and returns the server's response.
 */
package api

import com.welvenor.greymatter.data.feature.info.model.AppInfoResponse
import com.welvenor.greymatter.data.feature.info.model.PushSettingsRequest
import com.welvenor.greymatter.data.feature.info.model.PushSettingsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface LottoInfoApi {

    @GET("lotto/mobile/getLatestAppInfo")
    suspend fun getLatestAppInfo(): AppInfoResponse

    @POST("lotto/mobile/setPushSettings")
    suspend fun setPushSettings(
        @Body pushSettingsRequest: PushSettingsRequest,
    ): PushSettingsResponse
}
