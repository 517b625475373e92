package usecase

import app.auth.repository.AuthRepositoryImpl
import app.preferences.PreferenceKey
import auth.Mno
import either.Either
import either.Error

/**
 * The mobile operator the user signed in with; null when no one is signed in.
 */
class ConfigSource(private val authRepository: AuthRepositoryImpl) {
    /**
     * An empty stored value counts as no operator. The result is always Right, never Left.
     */
    fun getMno(): Either<Error, Mno?> =
        Either.Right(authRepository.keyValueStorage.get(PreferenceKey.MnoKey.instance, "").takeIf { it.isNotEmpty() }?.let(::Mno))

    operator fun invoke() = getMno()
}
