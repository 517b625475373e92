package preferences

import app.auth.repository.AuthRepositoryImpl

/**
 * Whether a signed-in session is stored: a number is stored only after a successful sign-in.
 */
class Preferences(private val authRepository: AuthRepositoryImpl) {
    /**
     * Onboarded means a non-empty stored number, and an empty string reads as signed out.
     */
    fun isUserOnboarded(): Boolean = authRepository.loadUssd().isNotEmpty()
}
