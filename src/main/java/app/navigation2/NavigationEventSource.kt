/*
 * A navigation event stream with non-suspending send and suspending emit.
 */
package app.navigation2

import kotlinx.coroutines.flow.Flow

interface NavigationEventSource {
    val eventFlow: Flow<NavigationEvent>
    fun send(event: NavigationEvent)
    suspend fun emit(event: NavigationEvent)
}
