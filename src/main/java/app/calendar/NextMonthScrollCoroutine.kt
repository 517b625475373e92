/*
 * Suspends while animating the pager to the month after the displayed month, so March goes to
 * April.
 */
package app.calendar

import results.CalendarState
import com.kizitonwose.calendar.core.CalendarMonth

internal class NextMonthScrollCoroutine(
    private val pager: com.kizitonwose.calendar.compose.CalendarState,
    private val displayedMonth: CalendarMonth,
) {
    suspend fun run() {
        pager.animateScrollToMonth(displayedMonth.yearMonth.plusMonths(1))
    }
}
