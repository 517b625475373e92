/*
 * A Lazy with no synchronization. The first read runs the initializer and caches its result, so
 * concurrent first reads may each run it.
 */
package lang

import java.io.Serializable

class UnsafeLazy<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    private var storedValue: Any? = Uninitialized

    override val value: T
        get() {
            // If the initializer throws, storedValue stays Uninitialized and the next read calls
            // the initializer again.
            if (storedValue === Uninitialized) {
                storedValue = initializer!!()
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return storedValue as T
        }

    override fun toString(): String = if (storedValue !== Uninitialized) value.toString() else "Lazy value not initialized yet."
}
