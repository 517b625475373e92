/*
 * Bottom navigation tab for the play screen, with one shared instance built from its title and
 * icon resources.
 */
package navigation.tabs

import app.navigation2.BottomNavTab
import ci.lotobonheur.android.R

class PlayNavItem(title: Int, iconResId: Int) : BottomNavTab<Any>(title, iconResId) {

    override fun toRouteString(): String = "play"

    companion object {
        val instance = PlayNavItem(
            R.string.home_screen_bottom_navigation_play,
            R.drawable.icon_play
        )
    }
}
