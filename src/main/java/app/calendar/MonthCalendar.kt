/*
 * Renders a month calendar whose day cells show a date-range selection. MonthCalendar keeps the
 * selection in remembered state, builds the library's calendar state from the given CalendarState,
 * and passes three remembered content objects for days, month headers and the month body. DayLabel
 * draws one square day cell: it accepts taps only for past or present days of the shown month and
 * leaves decoration and text color to DayRangeModifier. MonthHeader shows the French month name
 * and year next to previous and next arrows whose actions come from the caller.
 */
package app.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kizitonwose.calendar.compose.HorizontalCalendar
import com.kizitonwose.calendar.compose.rememberCalendarState
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.DayPosition
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.launch
import app.ui.theme.ThemeColors
import results.CalendarState
import results.DateSelection
import app.resultsfilter.DateRangeChangeAction

@Composable
fun MonthCalendar(calendarState: CalendarState, onDateRangeChange: DateRangeChangeAction) {
    // Passed to the month header object; the scope is cancelled when MonthCalendar leaves
    // composition.
    val coroutineScope = rememberCoroutineScope()
    // Starts from today; each tap updates it through CalendarSelectionHandler, so the drawn range
    // follows the taps.
    val selection = remember {
        mutableStateOf(
            DateSelection(calendarState.today),
        )
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(6.dp)
            .background(Color.White, RectangleShape)
            .border(1.dp, ThemeColors.lightGrey, RectangleShape),
    ) {
        Column {
            // firstDayOfWeek takes the first entry of daysOfWeek, so that list must not be empty,
            // or first() throws.
            val state = rememberCalendarState(
                startMonth = calendarState.startMonth,
                endMonth = calendarState.endMonth,
                firstVisibleMonth = calendarState.currentMonth,
                firstDayOfWeek = calendarState.daysOfWeek.first(),
            )
            // Keyed on the inputs it captures; selection is the same remembered state object on
            // every recomposition, so it does not need to be a key.
            val dayContent = remember(calendarState, onDateRangeChange) { DayContentLambda(calendarState, onDateRangeChange, selection) }
            val monthHeader = remember(calendarState, state) { MonthHeaderLambda(calendarState, coroutineScope, state) }
            val monthBody = remember(calendarState) { WeekdayHeaderLambda(calendarState) }
            // Paged snapping and user swiping are both off, so the visible month changes only
            // through code that drives state.
            HorizontalCalendar(
                state = state,
                calendarScrollPaged = false,
                userScrollEnabled = false,
                contentPadding = PaddingValues(horizontal = 7.dp, vertical = 16.dp),
                dayContent = { dayContent(this, it) },
                // The arrows step exactly one month from the month being composed.
                monthHeader = { monthHeader(this, it) },
                monthBody = { month, content -> monthBody(this, month, content) },
            )
        }
    }
}

/**
 * Taps are accepted only for dates of the shown month that are not after today. With today on the
 * 12th, the 13th and all in-dates and out-dates ignore taps.
 */
@Composable
fun DayLabel(day: CalendarDay, today: LocalDate, selection: DateSelection, onClick: (CalendarDay) -> Unit) {
    // set by DayRangeModifier before the text below is composed
    var textColor = Color.LightGray
    val enabled = day.position == DayPosition.MonthDate && !day.date.isAfter(today)
    val modifier = Modifier
        .aspectRatio(1f)
        .clickable(enabled = enabled) {
            onClick(day)
        }
        .composed {
            // composed creates a new DayRangeModifier whenever the chain is materialized. It uses
            // the primary color for the endpoint circles and the secondary color at 20% alpha for
            // the range band.
            DayRangeModifier(
                selection,
                day,
                today,
                { textColor = it },
                ThemeColors.primary,
                ThemeColors.secondary.copy(alpha = 0.2f),
            )(this)
        }

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // textColor has already been set by the onTextColor callback when composed builds the
        // modifier chain.
        Text(text = "${day.date.dayOfMonth}", color = textColor, fontSize = 16.sp, fontWeight = FontWeight.Medium)
    }
}

/**
 * The month shown comes only from month, and the arrows do nothing except call the supplied
 * callbacks.
 */
@Composable
fun MonthHeader(month: CalendarMonth, onNext: () -> Unit, onPrevious: () -> Unit) {
    val locale = Locale.FRANCE
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 12.dp, end = 16.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        val yearMonth = month.yearMonth
        // French month names come back in lowercase, so replaceFirstChar turns "mars" into "Mars".
        val monthName = yearMonth.month.getDisplayName(TextStyle.FULL, locale)
            .replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
        Text(
            text = "$monthName ${yearMonth.year}",
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
        )
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            Icon(
                imageVector = Icons.Filled.KeyboardArrowLeft,
                contentDescription = null,
                modifier = Modifier.clickable(onClick = {
                    onPrevious()
                }),
            )
            Icon(
                imageVector = Icons.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.clickable(onClick = {
                    onNext()
                }),
            )
        }
    }
}
