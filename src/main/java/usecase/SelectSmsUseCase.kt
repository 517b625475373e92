package usecase

import app.auth.repository.AuthRepositoryImpl
import auth.Msisdn
import auth.OtpData

/**
 * Asks the server to send a one-time code by SMS to the number.
 */
class SelectSmsUseCase(private val authRepository: AuthRepositoryImpl) {
    /**
     * Both values go on unchanged, apart from the number being wrapped in Msisdn.
     */
    suspend operator fun invoke(msisdn: String, mno: String) = authRepository.generateOtp(OtpData(Msisdn(msisdn), mno))
}
