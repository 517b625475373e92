/*
 * Zero-argument callback that always sends DismissClick through a NotificationEventHandler.
 */
package notification

import app.notifications.NotificationEvent

class OpenSettingsAction(val onEvent: NotificationEventHandler) : () -> Unit {
	operator override fun invoke() {
		onEvent(NotificationEvent.DismissClick)
	}
}
