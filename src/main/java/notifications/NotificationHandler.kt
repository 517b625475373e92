package notifications

import app.auth.repository.AuthRepositoryImpl
import app.di.InjectableApplication
import app.info.InfoRepositoryImpl
import app.notifications2.PushSettingsInfo
import app.preferences.PreferenceKey
import privacy.MultiValueMap

class NotificationHandler(
    private val notificationsManager: AuthRepositoryImpl,
    private val userSettings: InfoRepositoryImpl,
    private val notificationSender: MultiValueMap<Any, Any>,
    val inAppNotificationsManager: NotificationStateHolder,
    val isAppInForeGround: ForegroundState,
    val deviceInfo: InjectableApplication
) {
    /**
     * Covers zero and every positive Int; negative values fall outside.
     */
    val counterRange = 0..Int.MAX_VALUE

    /**
     * The token is stored before the ussd check, so it persists even when no push settings are
     * sent.
     */
    suspend fun onNewToken(token: String) {
        userSettings.keyValueStorage.put(PreferenceKey.NotificationTokenKey.instance, token)
        val ussd = notificationsManager.loadUssd()
        // Push settings are sent only once a ussd is known; an empty ussd skips sending.
        if (ussd.isNotEmpty()) {
            userSettings.handle(
                PushSettingsInfo(
                    msisdn = ussd,
                    pushToken = token,
                    deviceOsType = userSettings.storeName(),
                    deviceDetails = userSettings.deviceInfo(),
                    activeCategories = notificationSender.getEnabledCategories().toList()
                )
            )
        }
    }
}
