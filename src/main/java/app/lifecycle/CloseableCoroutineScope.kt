/*
 * Adapts a coroutine context into a closeable scope; closing it cancels the context's job and that
 * job's child coroutines.
 */
package app.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

internal class CloseableCoroutineScope(
    override val coroutineContext: CoroutineContext
) : AutoCloseable, CoroutineScope {

    override fun close() {
        coroutineContext.cancel()
    }
}
