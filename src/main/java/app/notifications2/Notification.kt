/*
 * One notification's id, title, message and an optional deep link, which may be null.
 */
package app.notifications2

data class Notification(
    val id: String,
    val title: String,
    val message: String,
    val deepLink: String?
)
