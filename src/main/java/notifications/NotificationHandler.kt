package notifications

import app.auth.repository.AuthRepositoryImpl
import app.di.InjectableApplication
import app.info.InfoRepositoryImpl
import app.notifications2.PushSettingsInfo
import app.preferences.PreferenceKey
import privacy.MultiValueMap

class NotificationHandler(
    private val authRepository: AuthRepositoryImpl,
    private val infoRepository: InfoRepositoryImpl,
    private val notificationCategories: MultiValueMap<Any, Any>,
    val inAppNotificationsManager: NotificationStateHolder,
    val foregroundState: ForegroundState,
    val application: InjectableApplication
) {
    /**
     * Covers zero and every positive Int; negative values fall outside.
     */
    val notificationIdRange = 0..Int.MAX_VALUE

    /**
     * The token is stored before the msisdn check, so it persists even when no push settings are
     * sent.
     */
    suspend fun onNewToken(token: String) {
        infoRepository.keyValueStorage.put(PreferenceKey.NotificationTokenKey.instance, token)
        val msisdn = authRepository.loadUssd()
        // Push settings are sent only once a msisdn is known; an empty msisdn skips sending.
        if (msisdn.isNotEmpty()) {
            infoRepository.handle(
                PushSettingsInfo(
                    msisdn = msisdn,
                    pushToken = token,
                    deviceOsType = infoRepository.storeName(),
                    deviceDetails = infoRepository.deviceInfo(),
                    activeCategories = notificationCategories.getEnabledCategories().toList()
                )
            )
        }
    }
}
