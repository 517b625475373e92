package app.navigation2

import android.content.Context
import p4.g0_2

class NavigationEventConsumer(
    private val eventSource: NavigationEventSource,
    private val navController: g0_2,
    private val context: Context
) {
    suspend fun consume() {
        // This suspends for as long as the flow is collected.
        eventSource.eventFlow.collect(EventCollector(navController, context))
    }
}
