/*
 * A Lazy value computed at most once under a lock on the instance. The volatile field lets reads
 * after initialization skip the lock.
 */
package lang

import java.io.Serializable

class SynchronizedLazy<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    @Volatile
    private var storedValue: Any? = Uninitialized
    private val lock = this

    override val value: T
        get() {
            val _storedValue = storedValue
            if (_storedValue !== Uninitialized) {
                @Suppress("UNCHECKED_CAST")
                return _storedValue as T
            }

            // The value is checked again inside the lock because another thread may have stored it
            // between the first read and taking the lock.
            return synchronized(lock) {
                val _storedValue = storedValue
                if (_storedValue !== Uninitialized) {
                    @Suppress("UNCHECKED_CAST")
                    _storedValue as T
                } else {
                    val initializer = initializer!!
                    val newValue = initializer()
                    storedValue = newValue
                    // Clearing the initializer releases whatever it captured. If the initializer
                    // throws, nothing is stored and the next access runs it again.
                    this.initializer = null
                    newValue
                }
            }
        }

    override fun toString(): String =
        if (storedValue !== Uninitialized) value.toString() else "Lazy value not initialized yet."
}
