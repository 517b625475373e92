package app.notifications

/**
 * What the in-app notification dropdown sends its view model.
 */
sealed interface NotificationEvent {
    /** A header tap or the popup's dismissal: opens the list, or closes and clears it. */
    object DismissClick : NotificationEvent
    /**
     * The link can be null, for a notification that opens nothing.
     */
    data class LinkClick(val link: String?) : NotificationEvent
    /**
     * Deletes the notification with this id.
     */
    data class DeleteClick(val id: String) : NotificationEvent
}
