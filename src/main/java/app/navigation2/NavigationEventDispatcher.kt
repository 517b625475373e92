/*
 * Buffers navigation events in a channel read as a flow, so each event reaches a single collector.
 * send ignores a full buffer and drops the event, while emit suspends.
 */
package app.navigation2

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class NavigationEventDispatcher : NavigationEventSource {
    private val events = Channel<NavigationEvent>(Channel.BUFFERED)
    override val eventFlow: Flow<NavigationEvent> = events.receiveAsFlow()

    override fun send(event: NavigationEvent) {
        events.trySend(event)
    }

    override suspend fun emit(event: NavigationEvent) {
        events.send(event)
    }
}
