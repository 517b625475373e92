/*
 * Settings state whose defaults start in loading, with no content or error yet.
 */
package app.settings.ui

import ui.form.ErrorData

data class SettingState(
    val isLoading: Boolean = true,
    val error: ErrorData? = null,
    val content: SettingsContent? = null,
    val mnoInput: String = "",
    val appVersion: String = "",
)
