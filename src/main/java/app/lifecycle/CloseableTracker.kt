package app.lifecycle

import app.sync.SynchronizedObject

/**
 * Holds closeables, tagged with string keys.
 */
class CloseableTracker {
    private val lock = SynchronizedObject()
    /**
     * Volatile so a close on one thread is seen by readers on others without taking the lock.
     */
    @Volatile
    private var closed = false
    /**
     * Insertion-ordered collections keep closeables in the order they were added.
     */
    private val closeablesByTag: MutableMap<String, AutoCloseable> = LinkedHashMap()
    private val closeablesSet: MutableSet<AutoCloseable> = LinkedHashSet()

    companion object {
        /**
         * Closes the given closeable, if any, rethrowing a failure as a [RuntimeException].
         */
        fun closeAndWrap(closeable: AutoCloseable?) {
            try {
                closeable?.close()
            } catch (e: Exception) {
                // A checked close failure is wrapped so callers need not declare it; a null
                // closeable is skipped.
                throw RuntimeException(e)
            }
        }
    }
}
