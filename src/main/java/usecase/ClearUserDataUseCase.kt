package usecase

import app.auth.repository.AuthRepositoryImpl
import app.info.InfoRepositoryImpl
import app.preferences.PreferenceKey

/**
 * Forgets the signed-in user: the tokens and number of the session, and the user's notification
 * choices.
 */
class ClearUserDataUseCase(
    private val authRepository: AuthRepositoryImpl,
    private val infoRepository: InfoRepositoryImpl,
) {
    /**
     * Values are overwritten with empty strings rather than removed, so later reads see an empty
     * number and operator.
     */
    operator fun invoke() {
        authRepository.saveTokens("", "")
        authRepository.keyValueStorage.put(PreferenceKey.MsisdnKey.instance, "")
        authRepository.keyValueStorage.put(PreferenceKey.MnoKey.instance, "")
        // Both push categories are reset to enabled rather than cleared.
        infoRepository.keyValueStorage.put(PreferenceKey.NotificationGamePlayCategoryKey.instance, true)
        infoRepository.keyValueStorage.put(PreferenceKey.NotificationAdvertisingCategoryKey.instance, true)
    }
}
