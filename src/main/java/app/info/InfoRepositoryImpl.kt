/*
 * A repository that puts the info API, key-value storage and a shared notification state holder
 * behind one class. Network calls go through safeApiCall, which yields an Either, and successful
 * responses are reshaped into app models. Push category consents are read and written in storage,
 * one key per consent type. In-app notifications live in the holder's notificationState, which
 * this class observes as a mapped Flow and also edits in place.
 */
package app.info

import android.os.Build
import api.LottoInfoApi
import app.gamemodel.AppInfo
import app.network.auth.safeApiCall
import app.notifications2.ConsentType
import app.notifications2.Notification
import app.notifications2.PushSettingsInfo
import app.preferences.PreferenceKey
import app.preferences.Storage
import com.welvenor.greymatter.data.feature.info.model.AppInfoResponse
import com.welvenor.greymatter.data.feature.info.model.PushSettingsRequest
import either.Either
import either.Error
import either.mapRight
import notifications.NotificationStateHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import request.RequestHandler

class InfoRepositoryImpl(
    private val apiService: LottoInfoApi,
    private val inAppNotificationsManager: NotificationStateHolder,
    val keyValueStorage: Storage,
) : RequestHandler {

    override suspend fun handle(input: PushSettingsInfo): Either<Error, Unit> =
        // Only the outcome matters to callers, so a success carries no payload
        when (val result = safeApiCall {
            apiService.setPushSettings(
                PushSettingsRequest(
                    msisdn = input.msisdn,
                    pushToken = input.pushToken,
                    deviceOsType = input.deviceOsType,
                    deviceDetails = input.deviceDetails,
                    activeCategories = input.activeCategories
                )
            )
        }) {
            is Either.Left -> result
            is Either.Right -> Either.Right(Unit)
        }

    /**
     * Joins the device model and OS release with ", ". For example, model "X1" on release "13"
     * gives "X1, 13".
     */
    fun deviceInfo(): String =
        buildString {
            append(Build.MODEL)
            append(DEVICE_INFO_DELIMITER)
            append(Build.VERSION.RELEASE)
        }

    /**
     * Always returns the constant "GOOGLE".
     */
    fun storeName(): String =
        "google".uppercase()

    /**
     * A missing google section or field becomes an empty string rather than an error, so callers
     * get a Right with blank values. A Left from safeApiCall passes through unchanged.
     */
    suspend fun getLatestAppInfo(): Either<Error, AppInfo> =
        safeApiCall<AppInfoResponse> {
            apiService.getLatestAppInfo()
        }.mapRight { appInfoResponse ->
            AppInfo(
                appUrl = appInfoResponse.google?.appUrl ?: "",
                recommendedVersion = appInfoResponse.google?.recommendedVersion ?: "",
                requiredVersion = appInfoResponse.google?.requiredVersion ?: ""
            )
        }

    /**
     * Passes true as the fallback, so a category with nothing stored reads as enabled.
     */
    fun getPushSetting(consentType: ConsentType) = when (consentType) {
        ConsentType.GAME_PLAY -> keyValueStorage.get(PreferenceKey.NotificationGamePlayCategoryKey.instance, true)
        ConsentType.ADVERTISING -> keyValueStorage.get(PreferenceKey.NotificationAdvertisingCategoryKey.instance, true)
    }

    fun setPushSetting(consentType: ConsentType, isEnabled: Boolean) = when (consentType) {
        ConsentType.GAME_PLAY -> keyValueStorage.put(PreferenceKey.NotificationGamePlayCategoryKey.instance, isEnabled)
        ConsentType.ADVERTISING -> keyValueStorage.put(PreferenceKey.NotificationAdvertisingCategoryKey.instance, isEnabled)
    }

    /**
     * The in-app messages received while the app was in front, titles upper-cased.
     */
    fun getInAppNotifications(): Flow<List<Notification>> = flow {
        // Collection starts only when the returned flow is collected. Each state emission is
        // remapped and emitted into this flow's collector.
        inAppNotificationsManager.notificationState.collect(InAppNotificationsFlowMapper(this))
    }

    /**
     * Drops every payload with that id, not only the first one. An unknown id leaves the list
     * contents as they were.
     */
    fun removeInAppNotification(id: String) =
        inAppNotificationsManager.notificationState.update { it.filterNot { payload -> payload.id == id } }

    fun clearInAppNotifications() = inAppNotificationsManager.notificationState.update { emptyList() }

    companion object {
        private const val DEVICE_INFO_DELIMITER = ", "
    }
}
