/*
 * Groups the loaded settings content (titles, MSISDN field, notification items, operator names and
 * links) into one immutable value.
 */
package app.settings.ui

import ui.form.TextFieldData

data class SettingsContent(
    val topBarTitle: String,
    val mnoTitle: String,
    val msisdnTextFieldData: TextFieldData,
    val notificationTitle: String,
    val notificationItems: List<NotificationItem>,
    val mobileOperators: List<String>,
    val links: List<LinkData>,
    val appVersion: String
)
