/*
 * Builds the header for each displayed month, handing MonthHeader fresh next and previous actions
 * that share the pager and coroutine scope. The actions capture the month shown when they are
 * built, so each scroll is relative to that month.
 */
package app.calendar

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.kizitonwose.calendar.core.CalendarMonth
import kotlinx.coroutines.CoroutineScope
import results.CalendarState

internal class MonthHeaderLambda(
    private val config: CalendarState,
    private val scope: CoroutineScope,
    private val pager: com.kizitonwose.calendar.compose.CalendarState,
) {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope,
        displayedMonth: CalendarMonth,
    ) {
        MonthHeader(
            displayedMonth,
            LaunchNextMonthLambda(scope, pager, displayedMonth),
            LaunchPreviousMonthLambda(scope, pager, displayedMonth),
        )
    }
}
