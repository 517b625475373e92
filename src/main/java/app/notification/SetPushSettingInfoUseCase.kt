/*
 * Gathers account and device details into a PushSettingsInfo and hands it to the info repository,
 * returning that call's Either result.
 */
package app.notification

import app.auth.repository.AuthRepositoryImpl
import app.info.InfoRepositoryImpl
import app.notifications2.PushSettingsInfo
import app.preferences.PreferenceKey.NotificationTokenKey
import either.Either
import either.Error
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import privacy.MultiValueMap

class SetPushSettingInfoUseCase constructor(
    private val authRepository: AuthRepositoryImpl,
    private val infoRepository: InfoRepositoryImpl,
    private val notificationCategories: MultiValueMap<Any, Any>
) {


    suspend fun invoke(): Either<Error, Unit> {
        // Both loads run concurrently. coroutineScope returns only after both finish, and if one
        // fails, the other is cancelled and the failure propagates.
        val results = coroutineScope {
            awaitAll(
                async {
                    authRepository.loadUssd()
                },
                async {
                    // An empty string stands in when no push token is stored.
                    infoRepository.keyValueStorage.get(NotificationTokenKey.instance, "")
                }
            )
        }
        // awaitAll keeps the order of its arguments, so index 0 is the loadUssd result and index 1
        // is the stored token.
        val msisdn = results[0]
        val pushToken = results[1]
        val deviceOsType = infoRepository.storeName()
        val deviceInfo = infoRepository.deviceInfo()
        val activeCategories = notificationCategories.getEnabledCategories().toList()


        val pushSettingsInfo = PushSettingsInfo(
            msisdn, pushToken, deviceOsType, deviceInfo, activeCategories
        )

        // The repository's Either is returned unchanged, so its errors reach the caller as values
        // rather than exceptions.
        return infoRepository.handle(pushSettingsInfo)
    }
}
