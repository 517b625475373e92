/*
 * A read-only contract for a value that implementations may compute on first access.
 */
package lang

public interface Lazy<out T> {
    public val value: T
}
