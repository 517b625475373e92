/*
 * Suspends while animating the pager to the month before the displayed one; January steps back to
 * December of the prior year.
 */
package app.calendar

import results.CalendarState
import com.kizitonwose.calendar.core.CalendarMonth

internal class PreviousMonthScrollCoroutine(
    private val pager: com.kizitonwose.calendar.compose.CalendarState,
    private val displayedMonth: CalendarMonth,
) {
    suspend fun run() {
        pager.animateScrollToMonth(
            displayedMonth.yearMonth
                .minusMonths(1)
        )
    }
}
