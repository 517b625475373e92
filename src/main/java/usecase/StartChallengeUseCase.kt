package usecase

import app.auth.repository.AuthRepositoryImpl

/**
 * Asks the server for a USSD challenge for the number and its operator.
 */
class StartChallengeUseCase(private val authRepository: AuthRepositoryImpl) {
    /**
     * Unlike the SMS path, the number goes on as a plain string.
     */
    suspend operator fun invoke(msisdn: String, mno: String) = authRepository.initUssd(msisdn, mno)
}
