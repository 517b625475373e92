/*
 * Stand-in for the compose module of com.kizitonwose.calendar (2.5.0, the only served version, fails at
 * run time on Compose 1.7 and later). It holds only what the app calls: rememberCalendarState,
 * CalendarState.animateScrollToMonth and HorizontalCalendar, written from those calls. The months
 * come from the library's served core and data modules. It shows one month at a time; the app turns
 * swiping off, so months change only through animateScrollToMonth.
 */
package com.kizitonwose.calendar.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.OutDateStyle
import com.kizitonwose.calendar.data.getCalendarMonthData
import com.kizitonwose.calendar.data.getMonthIndex
import java.time.DayOfWeek
import java.time.YearMonth

/**
 * The months from [startMonth] to [endMonth] and the one shown.
 */
class CalendarState internal constructor(
    val startMonth: YearMonth,
    val endMonth: YearMonth,
    firstVisibleMonth: YearMonth,
    val firstDayOfWeek: DayOfWeek,
) {
    internal var visibleMonth by mutableStateOf(firstVisibleMonth)

    /**
     * Shows [month]; a month outside the range is ignored.
     */
    suspend fun animateScrollToMonth(month: YearMonth) {
        // This switches the month at once without suspending, unlike the library, whose version
        // animates a scroll to the month.
        if (month in startMonth..endMonth) visibleMonth = month
    }

    internal fun calendarMonth(month: YearMonth): CalendarMonth =
        getCalendarMonthData(startMonth, getMonthIndex(startMonth, month), firstDayOfWeek, OutDateStyle.EndOfRow).calendarMonth
}

@Composable
fun rememberCalendarState(
    startMonth: YearMonth,
    endMonth: YearMonth,
    firstVisibleMonth: YearMonth,
    firstDayOfWeek: DayOfWeek,
): CalendarState = remember(startMonth, endMonth, firstDayOfWeek) {
    CalendarState(startMonth, endMonth, firstVisibleMonth, firstDayOfWeek)
}

/**
 * The shown month: its header, then its body around the weeks' rows of day cells.
 * [calendarScrollPaged] and [userScrollEnabled] take only the app's value (no swiping).
 */
@Composable
fun HorizontalCalendar(
    modifier: Modifier = Modifier,
    state: CalendarState,
    calendarScrollPaged: Boolean = true,
    userScrollEnabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    dayContent: @Composable BoxScope.(CalendarDay) -> Unit,
    monthHeader: (@Composable ColumnScope.(CalendarMonth) -> Unit)? = null,
    monthBody: (@Composable ColumnScope.(CalendarMonth, content: @Composable () -> Unit) -> Unit)? = null,
) {
    val month = remember(state.visibleMonth) { state.calendarMonth(state.visibleMonth) }
    Column(modifier.padding(contentPadding)) {
        monthHeader?.invoke(this, month)
        val weeks: @Composable () -> Unit = {
            Column {
                for (week in month.weekDays) {
                    Row(Modifier.fillMaxWidth()) {
                        for (day in week) Box(Modifier.weight(1f)) { dayContent(day) }
                    }
                }
            }
        }
        if (monthBody != null) monthBody(month, weeks) else weeks()
    }
}
