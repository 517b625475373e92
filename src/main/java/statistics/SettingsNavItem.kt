/*
 * Defines the bottom bar's settings tab as one shared instance, with its title text, its icon and
 * the fixed route string settings.
 */
package statistics

import app.navigation2.BottomNavTab
import ci.lotobonheur.android.R

/**
 * The settings tab of the bottom bar.
 */
class SettingsNavItem(title: Int, icon: Int) : BottomNavTab<Any>(title, icon) {

    override fun toRouteString(): String = "settings"

    companion object {
        val instance = SettingsNavItem(
            R.string.home_screen_bottom_navigation_settings,
            R.drawable.icon_settings
        )
    }
}
