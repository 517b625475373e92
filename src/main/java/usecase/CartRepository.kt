package usecase

import app.auth.repository.AuthRepositoryImpl
import auth.Msisdn
import either.Either
import either.Error

/**
 * The msisdn of the signed-in user; Left when no sign-in has stored one.
 */
class CartRepository(private val authRepository: AuthRepositoryImpl) {
    /**
     * An empty stored number gives Left(Error.Unknown), never a Right with an empty Msisdn.
     */
    operator fun invoke(): Either<Error, Msisdn> =
        authRepository.loadUssd().takeIf { it.isNotEmpty() }?.let { Either.Right(Msisdn(it)) } ?: Either.Left(Error.Unknown)

    /** The same lookup, as the purchase asks for it. */
    fun getMsisdn() = invoke()
}
