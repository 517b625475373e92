/*
 * Zero-argument callback that sends DismissClick through a NotificationEventHandler.
 */
package notification

import app.notifications.NotificationEvent

class RetryAction(val onEvent: NotificationEventHandler) : () -> Unit {
	override operator fun invoke() = onEvent(NotificationEvent.DismissClick)
}
