/*
 * A Lazy where racing threads may each run the initializer, but only the first value published by
 * compare-and-set is kept, and every caller returns that value.
 */
package lang

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Lazy value published with a compare-and-set; the initializer may run more than once.
 */
class SafeLazy<out T>(
    initializer: () -> T,
) : Lazy<T>, Serializable {
    /**
     * Holds Uninitialized until a value is published. The companion's updater finds this field by
     * the name "n", so renaming it breaks the updater.
     */
    @Volatile private var n: Any? = Uninitialized
    @Volatile private var initializer: (() -> T)? = initializer

    override val value: T
        get() {
            val _storedValue = n
            if (_storedValue !== Uninitialized) {
                return _storedValue as T
            } else {
                val initializer = initializer
                // A null initializer means another thread already published a value and cleared
                // it, so the stored value is read below.
                if (initializer != null) {
                    val computed = initializer()
                    // Retries only while the field still reads Uninitialized. Once another thread
                    // wins, this thread drops its computed value and returns the stored one.
                    do {
                        if (updater.compareAndSet(this, Uninitialized, computed)) {
                            this.initializer = null
                            return computed
                        }
                    } while (updater.get(this) === Uninitialized)
                }

                @Suppress("UNCHECKED_CAST")
                return n as T
            }
        }

    override fun toString(): String =
        if (n !== Uninitialized) value.toString() else "Lazy value not initialized yet."

    companion object {
        private val updater = AtomicReferenceFieldUpdater.newUpdater(SafeLazy::class.java, Any::class.java, "n")
    }
}
