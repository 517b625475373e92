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
suspend fun <E, V, T : Any> Either<E, V>.resolveFailureEither(block: suspend (value: V) -> T) = when (this) {
    is Either.Right -> Either.Right(block(value))
    is Either.Left<*> -> this
}

val <E, V> Either<E, V>.orNull: V?
    get() = when (this) {
        is Either.Left<*> -> null
        is Either.Right -> value
    }
