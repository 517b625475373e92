/*
 * Immutable state for the ticket history screen; by default the top bar is visible, the filter is
 * off, the show-all title is used, and there is no error or empty data.
 */
package app.tickets.history2

import ci.lotobonheur.android.R
import ui.form.EmptyData
import ui.form.ErrorData

data class TicketHistoryState(
    val toolbarTitle: Int = R.string.tickets_screen_filter_show_all_title,
    val isTopBarVisible: Boolean = true,
    val isFilterEnabled: Boolean = false,
    val error: ErrorData? = null,
    val emptyContentData: EmptyData? = null
)
