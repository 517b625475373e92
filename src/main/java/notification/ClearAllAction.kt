/*
 * Zero-argument callback that sends DismissClick through a NotificationEventRef.
 */
package notification

import app.notifications.NotificationEvent

class ClearAllAction(val onEvent: NotificationEventRef):() -> Unit {
    override fun invoke() = onEvent(NotificationEvent.DismissClick)
}
