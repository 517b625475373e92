/*
 * One notification setting with its title, description, enabled flag and a Boolean change
 * callback.
 */
package app.settings.ui

data class NotificationItem(
    val title: String,
    val description: String,
    val onSwitcherChanged: (Boolean) -> Unit,
    val isEnabled: Boolean,
)
