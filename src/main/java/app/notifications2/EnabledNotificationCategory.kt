/*
 * Two flags: whether gameplay and advertising notifications are turned on.
 */
package app.notifications2

data class EnabledNotificationCategory(
    val isGameplayEnabled: Boolean,
    val isAdvertisingEnabled: Boolean
)
