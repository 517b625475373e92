/*
 * Wraps a NotificationViewModel as a function object and passes each event straight to its
 * onEvent.
 */
package notification

import app.notifications.NotificationEvent
import viewmodel.NotificationViewModel

class NotificationEventRef ( val viewModel: NotificationViewModel ): (NotificationEvent) -> Unit
{
    override fun invoke(event: NotificationEvent) {
        viewModel.onEvent(event)
    }
}
