package com.welvenor.greymatterlottery

import androidx.compose.runtime.mutableStateOf
import app.calendar.CalendarSelectionHandler
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import org.junit.Assert.assertEquals
import org.junit.Test
import results.DateSelection
import java.time.LocalDate

/** The calendar's range rules: what each tap makes of the selection and what it reports. */
class DateRangeRulesTest {
    private val reported = ArrayList<Pair<LocalDate, LocalDate>>()
    private val selection = mutableStateOf(DateSelection())
    /**
     * Every range the handler reports is added to reported in order; selection holds what the
     * handler sets after each tap.
     */
    private val tap = CalendarSelectionHandler({ start, end -> reported += start to end }, selection)
    private fun d(day: Int) = LocalDate.of(2026, 11, day)
    /**
     * Days default to MonthDate; InDate and OutDate days are the neighbouring months' days shown
     * in the grid.
     */
    private fun day(day: Int, position: DayPosition = DayPosition.MonthDate) = CalendarDay(d(day), position)

    @Test
    fun aTapStartsARangeALaterTapEndsItAndAnyOtherTapStartsANewOne() {
        tap(day(10))
        assertEquals(DateSelection(d(10), null), selection.value)
        tap(day(14))
        assertEquals(DateSelection(d(10), d(14)), selection.value)
        // A complete range starts over, even from a later day.
        tap(day(20))
        assertEquals(DateSelection(d(20), null), selection.value)
        // An earlier day starts over; the same day again stays a one-day range.
        tap(day(5))
        // A second tap on 5 while 5 is an open start does not close the range: the selection stays
        // open and 5 to 5 is reported again.
        tap(day(5))
        assertEquals(DateSelection(d(5), null), selection.value)
        // A one-day range is reported from and to that day.
        assertEquals(listOf(d(10) to d(10), d(10) to d(14), d(20) to d(20), d(5) to d(5), d(5) to d(5)), reported)
    }

    @Test
    fun daysOfTheNeighbouringMonthsAreIgnored() {
        tap(day(10))
        tap(day(28, DayPosition.InDate))
        tap(day(1, DayPosition.OutDate))
        assertEquals(DateSelection(d(10), null), selection.value)
        assertEquals(listOf(d(10) to d(10)), reported)
    }
}
