package statistics

import app.navigation2.PaginatedRequest
import ci.lotobonheur.android.R

/**
 * The settings tab of the bottom bar.
 */
class SettingsNavItem(title: Int, icon: Int) : PaginatedRequest<Any>(title, icon) {

    override fun toRouteString(): String = "settings"

    companion object {
        val instance = SettingsNavItem(
            R.string.home_screen_bottom_navigation_settings,
            R.drawable.icon_settings
        )
    }
}
