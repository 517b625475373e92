package notifications

import notification2.NotificationPayload
import kotlinx.coroutines.flow.MutableStateFlow

class NotificationStateHolder {
    /**
     * Starts empty, and new collectors receive the current value immediately.
     */
    val notificationState = MutableStateFlow<List<NotificationPayload>>(emptyList())
}
