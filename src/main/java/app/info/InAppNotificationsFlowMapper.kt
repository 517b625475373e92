/*
 * Converts each emitted list of notification payloads into a list of Notification values and
 * forwards it to the wrapped collector. This lets it be passed straight to collect on a payload
 * flow.
 */
package app.info

import app.notifications2.Notification
import kotlinx.coroutines.flow.FlowCollector
import notification2.NotificationPayload

internal class InAppNotificationsFlowMapper(
    private val downstream: FlowCollector<List<Notification>>
) : FlowCollector<List<NotificationPayload>> {

    /**
     * Emits exactly one list per incoming list, in the same order and of the same size. Only the
     * title changes, and Kotlin's uppercase() does that independent of locale.
     */
    override suspend fun emit(value: List<NotificationPayload>) =
        downstream.emit(
            value.map { notificationPayload ->
                Notification(
                    id = notificationPayload.id,
                    title = notificationPayload.title.uppercase(),
                    message = notificationPayload.message,
                    deepLink = notificationPayload.deepLink
                )
            }
        )
}
