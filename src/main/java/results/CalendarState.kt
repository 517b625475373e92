/*
 * Holds calendar bounds: the shown month, the first and last months, today's date and the weekday
 * header order.
 */
package results

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.util.ArrayList
import java.util.Locale

data class CalendarState(
    val currentMonth: YearMonth,
    val startMonth: YearMonth,
    val endMonth: YearMonth,
    val today: LocalDate,
    val daysOfWeek: List<DayOfWeek>,
    private val locale: Locale = Locale.FRANCE
)
