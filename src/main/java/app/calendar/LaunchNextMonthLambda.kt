/*
 * Gives a no-argument click action that launches, in the given scope, a coroutine animating the
 * pager to the month after the displayed one.
 */
package app.calendar

import results.CalendarState
import com.kizitonwose.calendar.core.CalendarMonth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchNextMonthLambda(
    private val scope: CoroutineScope,
    private val pager: com.kizitonwose.calendar.compose.CalendarState,
    private val displayedMonth: CalendarMonth,
) : () -> Unit {
    override fun invoke() {
        scope.launch { NextMonthScrollCoroutine(pager, displayedMonth).run() }
    }
}
