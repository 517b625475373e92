/*
 * A Lazy whose value is always null, cast unchecked to T; it prints as "null".
 */
package lang

import java.io.Serializable

class NullLazy<out T> : Lazy<T>, Serializable {
    override val value: T
        get() = null as T

    override fun toString(): String = "null"
}
