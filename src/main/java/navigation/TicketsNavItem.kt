/*
 * Defines the tickets tab of the bottom navigation, with one shared instance built from string and
 * drawable resources.
 */
package navigation

import app.navigation2.BottomNavTab

import ci.lotobonheur.android.R

class TicketsNavItem(title: Int, icon: Int) : BottomNavTab<Any>(title, icon) {

    /**
     * The route is a constant, whatever title and icon were passed.
     */
    override fun toRouteString(): String = "tickets"

    companion object {

        val TICKETS = TicketsNavItem(
            title = R.string.home_screen_bottom_navigation_tickets,
            icon = R.drawable.icon_tickets
        )
    }
}
