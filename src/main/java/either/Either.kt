/*
 * Holds either a failure (Left, bounded to Error?) or a success value (Right).
 */
package either

sealed class Either<out E, out V> {
    data class Left<out E : Error?>(val error: E) : Either<E, Nothing>()
    data class Right<out V>(val value: V) : Either<Nothing, V>()
}
