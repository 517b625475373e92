package notifications

import gg.z_2
import kotlinx.coroutines.flow.MutableStateFlow

class NotificationStateHolder {
    /**
     * Starts at z_2.m_3, and new collectors receive the current value immediately.
     */
    val notificationState = MutableStateFlow<z_2>(z_2.m_3)
}
