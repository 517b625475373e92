/*
 * Carries one notification's text and an optional deep link to open.
 */
package notification2

data class NotificationPayload(
    val id: String,
    val title: String,
    val message: String,
    val deepLink: String?,
)
