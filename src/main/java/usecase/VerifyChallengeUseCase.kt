package usecase

import app.auth.repository.AuthRepositoryImpl
import auth.UssdChallenge

/**
 * Asks the server whether the challenge was dialled; a verified one stores the session.
 */
class VerifyChallengeUseCase(private val authRepository: AuthRepositoryImpl) {
    /**
     * This suspends for the server round trip, so call it from a coroutine.
     */
    suspend operator fun invoke(challenge: UssdChallenge) = authRepository.checkUssd(challenge)
}
