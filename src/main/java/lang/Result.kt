/*
 * An inline wrapper around a raw value that is either a success value or a Failure holding a
 * Throwable.
 */
package lang

import java.io.Serializable

@JvmInline
value class Result<out T>(private val value: Any?) : Serializable  {
    companion object {

        /**
         * Takes the raw stored value. It returns the exception only for a Failure; any other
         * value, including null, yields null.
         */
        fun exceptionOrNull(empty: Any?): Throwable? =
            when (empty) {
                is Failure -> empty.exception
                else -> null
            }
    }

    class Failure(
        @JvmField
        val exception: Throwable
    ) : Serializable {
        override fun equals(other: Any?): Boolean =
            other is Failure && exception == other.exception

        override fun hashCode(): Int =
            exception.hashCode()

        override fun toString(): String =
            "Failure($exception)"
    }
}
