package either

/**
 * Runs block only for a non-null Right and reports whether it ran, so a null receiver gives false.
 */
suspend fun <V> Either.Right<V>?.isRight(block: suspend (value: V) -> Unit): Boolean {
    if (this == null) return false
    block(value)
    return true
}

/**
 * Right results are mapped through block; a Left is returned as is and block never runs.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <E, V, T> Either<E, V>.mapRight(block: suspend (value: V) -> T): Either<E, T> = when (this) {
    is Either.Right -> Either.Right(block(value))
    is Either.Left<*> -> this as Either<E, T>
}

val <E, V> Either<E, V>.orNull: V?
    get() = when (this) {
        is Either.Left<*> -> null
        is Either.Right -> value
    }

/**
 * One of the two functions runs, on the error of a Left or on the value of a Right.
 */
@Suppress("UNCHECKED_CAST")
inline fun <E, V, R> Either<E, V>.fold(ifLeft: (E) -> R, ifRight: (V) -> R): R = when (this) {
    is Either.Left<*> -> ifLeft(error as E)
    is Either.Right -> ifRight(value)
}
