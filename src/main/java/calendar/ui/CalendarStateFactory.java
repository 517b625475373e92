/*
 * Supplies a new CalendarState on each invoke from the four values captured at construction,
 * always with OutDateStyle.EndOfRow and null as the final argument. It keeps no state between
 * calls, so repeated invokes give separate states that start out alike.
 */
package calendar.ui;

import functions.Fn0;
import model.OutDateStyle;

import j$.time.DayOfWeek;
import j$.time.YearMonth;

public final class CalendarStateFactory implements Fn0 {

    public final YearMonth $startMonth;
    public final YearMonth $endMonth;
    public final DayOfWeek $firstDayOfWeek;
    public final YearMonth $currentMonth;

    public CalendarStateFactory(YearMonth startMonth, YearMonth endMonth, DayOfWeek firstDayOfWeek, YearMonth currentMonth) {
        // Unused reference to the default out-date style.
        OutDateStyle outDateStyle = OutDateStyle.EndOfRow;
        this.$startMonth = startMonth;
        this.$endMonth = endMonth;
        this.$firstDayOfWeek = firstDayOfWeek;
        this.$currentMonth = currentMonth;
    }

    @Override
    public final Object invoke() {
        OutDateStyle outDateStyle = OutDateStyle.EndOfRow;
        return new CalendarState(this.$startMonth, this.$endMonth, this.$firstDayOfWeek, this.$currentMonth, outDateStyle, null);
    }
}
