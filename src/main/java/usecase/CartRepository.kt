package usecase

import app.auth.repository.AuthRepositoryImpl
import auth.Msisdn
import either.Either
import either.Error

/**
 * The phone number of the signed-in user; null when no one is signed in.
 */
class CartRepository(private val authRepository: AuthRepositoryImpl) {
    fun getMsisdn(): Either<Error, Msisdn?> = Either.Right(authRepository.loadUssd().takeIf { it.isNotEmpty() }?.let(::Msisdn))
}
