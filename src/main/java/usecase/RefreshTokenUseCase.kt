package usecase

import app.auth.repository.AuthRepositoryImpl

/**
 * Trades the stored refresh token for a new pair of tokens, which the repository stores.
 */
class RefreshTokenUseCase(private val authRepository: AuthRepositoryImpl) {
    /**
     * The token comes in as an argument; this class reads no storage itself.
     */
    suspend fun refreshToken(refreshToken: String) = authRepository.refreshToken(refreshToken)
}
