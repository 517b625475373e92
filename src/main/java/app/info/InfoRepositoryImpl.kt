package app.info

import android.os.Build
import api.ApiService
import app.gamemodel.AppInfo
import app.network.auth.safeApiCall
import app.notifications2.ConsentType
import app.notifications2.PushSettingsInfo
import app.preferences.PreferenceKey
import app.preferences.Storage
import com.google.android.gms.internal.measurement.k6_2
import com.welvenor.greymatter.data.feature.info.model.AppInfoResponse
import com.welvenor.greymatter.data.feature.info.model.PushSettingsRequest
import either.Either
import either.resolveFailureEither
import notifications.NotificationStateHolder
import request.RequestHandler

internal class InfoRepositoryImpl(
    private val apiService: ApiService,
    private val config: k6_2,
    private val inAppNotificationsManager: NotificationStateHolder,
    private val keyValueStorage: Storage,
) : RequestHandler<PushSettingsInfo, Either<Any, Unit>> {

    /**
     * A failure is passed back unchanged; a success drops the response body and becomes Unit.
     */
    override suspend fun setPushSettingsInfo(input: PushSettingsInfo): Either<Any, Unit> =
        // Only the outcome matters to callers, so a success carries no payload
        when (val result = safeApiCall {
            apiService.setPushSettings(
                PushSettingsRequest(
                    msisdn = input.msisdn,
                    pushToken = input.pushToken,
                    os = input.deviceOsType,
                    deviceInfo = input.deviceDetails,
                    consent = input.activeCategories
                )
            )
        }) {
            is Either.Failure -> result
            is Either.Success -> Either.Success(Unit)
        }

    /**
     * Builds the model and OS release joined by the delimiter, e.g. "Pixel 7, 14".
     */
    fun deviceInfo(): String =
        buildString {
            append(Build.MODEL)
            append(DEVICE_INFO_DELIMITER)
            append(Build.VERSION.RELEASE)
        }

    /**
     * Always returns "GOOGLE".
     */
    fun storeName(): String =
        "google".uppercase()

    /**
     * Only the "google" entry of the response is read. Each missing field becomes an empty string,
     * so a response without that entry still maps to an AppInfo.
     */
    suspend fun getLatestAppInfo(): Either<Any, AppInfo> =
        safeApiCall<AppInfoResponse> {
            apiService.getLatestAppInfo()
        }.resolveFailureEither { appInfoResponse ->
            config.run {
                AppInfo(
                    appUrl = appInfoResponse.google?.appUrl ?: "",
                    recommendedVersion = appInfoResponse.google?.recommendedVersion ?: "",
                    requiredVersion = appInfoResponse.google?.requiredVersion ?: ""
                )
            }
        }

    /**
     * Both categories default to enabled when nothing has been stored yet.
     */
    fun getPushSetting(consentType: ConsentType) = when (consentType) {
        ConsentType.BETTING -> keyValueStorage.get(PreferenceKey.NotificationGamePlayCategoryKey, true)
        ConsentType.CAMPAIGNS -> keyValueStorage.get(PreferenceKey.NotificationAdvertisingCategoryKey, true)
    }

    companion object {
        private const val DEVICE_INFO_DELIMITER = ", "
    }
}
