/*
 * Builds the logout warning's WarningData by reading five string resources through the
 * ResourceProvider: the top bar title, the title, the description and the two button labels.
 */
package api

import app.ui.warning.WarningData
import ci.lotobonheur.android.R
import resources.ResourceProvider

/**
 * The texts of the logout warning, read from the app's strings.
 */
class LogoutWarningResources(
    private val resources: ResourceProvider
) {

    /**
     * Each call reads all five strings again and returns a new WarningData.
     */
    fun currentState(): WarningData = WarningData(
        topBarTitle = resources.getString(R.string.logout_warning_screen_top_bar_title),
        title = resources.getString(R.string.logout_warning_screen_title),
        description = resources.getString(R.string.logout_warning_screen_description),
        confirmButtonText = resources.getString(R.string.logout_warning_screen_confirm_button_title),
        cancelButtonText = resources.getString(R.string.logout_warning_screen_cancel_button_title),
    )
}
