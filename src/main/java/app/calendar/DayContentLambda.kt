/*
 * Draws one calendar day with DayLabel, passing today, the current selection and a handler that
 * edits that same selection state. The handler is remembered with onSelect as its key, so a new
 * one is built only when onSelect changes.
 */
package app.calendar

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.resultsfilter.DateRangeChangeAction
import com.kizitonwose.calendar.core.CalendarDay
import results.CalendarState
import results.DateSelection

internal class DayContentLambda(
    private val config: CalendarState,
    private val onSelect: DateRangeChangeAction,
    private val selection: MutableState<DateSelection>,
) {
    @Composable
    operator fun invoke(scope: BoxScope, day: CalendarDay) {
        DayLabel(
            day,
            config.today,
            selection.value,
            remember(onSelect) { CalendarSelectionHandler(onSelect, selection) },
        )
    }
}
