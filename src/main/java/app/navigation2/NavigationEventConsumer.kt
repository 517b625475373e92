/*
 * Feeds every event from the source to an EventCollector, and consume suspends for as long as the
 * flow stays open.
 */
package app.navigation2

import android.content.Context
import androidx.navigation.NavController

class NavigationEventConsumer(
    private val eventSource: NavigationEventSource,
    private val navController: NavController,
    private val context: Context
) {
    suspend fun consume() {
        eventSource.eventFlow.collect(EventCollector(navController, context))
    }
}
