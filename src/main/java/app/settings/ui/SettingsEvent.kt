/*
 * Enumerates settings user actions; the data-carrying events hold the consent category with its
 * new checked state, the chosen operator, or the link.
 */
package app.settings.ui

import app.notifications2.ConsentType

sealed interface SettingsEvent {
    object OnBackPressed : SettingsEvent
    object OnMsisdnClicked : SettingsEvent
    data class OnNotificationSwitcherClicked(
        val category: ConsentType,
        val isChecked: Boolean
    ) : SettingsEvent
    data class OnMnoItemClicked(val newMno: String) : SettingsEvent
    data class OnLinkClick(val link: String) : SettingsEvent
}
