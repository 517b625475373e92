/*
 * A serializable, immutable two-value holder that compares both components for equality.
 */
package lang

import java.io.Serializable

class Pair<out A, out B>(
    val first: A,

    val second: B
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Pair<*, *>) return false

        if (first != other.first) return false
        if (second != other.second) return false

        return true
    }

    /**
     * Null components hash as 0. For example, if first hashes to 2 and second to 5, the result is
     * 2*31+5 = 67.
     */
    override fun hashCode(): Int = (first?.hashCode() ?: 0) * 31 + (second?.hashCode() ?: 0)

    override fun toString(): String = "($first, $second)"
}
