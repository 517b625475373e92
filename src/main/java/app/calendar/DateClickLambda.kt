/*
 * Binds one calendar day to a toggle callback so a click handler takes no arguments.
 */
package app.calendar

import com.kizitonwose.calendar.core.CalendarDay

internal class DateClickLambda(
    private val toggleSelection: (CalendarDay) -> Unit,
    private val date: CalendarDay,
) : () -> Unit {
    override fun invoke() {
        toggleSelection(date)
    }
}
