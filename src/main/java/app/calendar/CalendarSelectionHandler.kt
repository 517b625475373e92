/*
 * Turns a tap on a month day into a date range: it updates the shared selection, then reports the
 * range to onSelect.
 */
package app.calendar

import androidx.compose.runtime.MutableState
import app.resultsfilter.DateRangeChangeAction
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import results.DateSelection

internal class CalendarSelectionHandler(
    private val onSelect: DateRangeChangeAction,
    private val selection: MutableState<DateSelection>,
) : (CalendarDay) -> Unit {
    override fun invoke(day: CalendarDay) {
        // Only days of the displayed month can be picked
        if (day.position != DayPosition.MonthDate) return
        val dateOnly = day.date
        val startDate = selection.value.startDate
        // With the start on the 3rd and no end, tapping the 10th gives 3rd–10th; a later tap, or
        // one before the start, begins a new range.
        selection.value = when {
            startDate == null -> DateSelection(startDate = dateOnly, endDate = null)
            dateOnly >= startDate && selection.value.endDate == null -> {
                if (dateOnly != startDate) {
                    DateSelection(startDate = startDate, endDate = dateOnly)
                } else {
                    DateSelection(startDate = dateOnly, endDate = null)
                }
            }
            else -> DateSelection(startDate = dateOnly, endDate = null)
        }

        val selectedStart = selection.value.startDate
        if (selectedStart != null) {
            // Without an end, the start is passed as both bounds, so a single day reads as a
            // one-day range.
            onSelect(selectedStart, selection.value.endDate ?: selectedStart)
        }
    }
}
