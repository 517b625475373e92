/*
 * Builds the MonthData for the month at a given offset from the state's start month. It sizes the
 * day grid from the first day of week and the out-date style, both read from the state on each
 * call, by counting leading and trailing cells around the month's days.
 */
package calendar.ui;

import checks.NullChecks;
import data.MonthDataBuilder;
import functions.Fn1;
import model.OutDateStyle;

import j$.time.DayOfWeek;
import j$.time.LocalDate;
import j$.time.YearMonth;

public final class MonthLayoutFactory implements Fn1 {

    public final CalendarState this$0;

    public MonthLayoutFactory(CalendarState state) {
        this.this$0 = state;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = (Integer) obj;
        CalendarState state = this.this$0;
        YearMonth startMonth = state.getStartMonth();
        DayOfWeek dayOfWeek = (DayOfWeek) state.firstDayOfWeekState.getValue();
        OutDateStyle outDateStyle = (OutDateStyle) state.outDateStyleState.getValue();
        NullChecks.checkParameter("startMonth", startMonth);
        NullChecks.checkParameter("firstDayOfWeek", dayOfWeek);
        NullChecks.checkParameter("outDateStyle", outDateStyle);
        // Index 0 is the start month itself, and index i adds i months, crossing year boundaries.
        YearMonth yearMonthPlusMonths = startMonth.plusMonths(i);
        NullChecks.checkNotNull(yearMonthPlusMonths);
        LocalDate localDateAtDay = yearMonthPlusMonths.atDay(1);
        NullChecks.checkExpression("atDay(...)", localDateAtDay);
        DayOfWeek dayOfWeek2 = localDateAtDay.getDayOfWeek();
        NullChecks.checkExpression("getDayOfWeek(...)", dayOfWeek2);
        // Number of leading days before the first day of the month in its week row.
        int iOrdinal = ((dayOfWeek2.ordinal() - dayOfWeek.ordinal()) + 7) % 7;
        int iLengthOfMonth = yearMonthPlusMonths.lengthOfMonth();
        int i2 = iOrdinal + iLengthOfMonth;
        // Example: 2 leading days plus 31 is 33 cells, and 33 % 7 = 5, so 2 trailing days fill the
        // fifth row. For a style other than EndOfRow, 35 / 7 = 5 rows adds (6 - 5) * 7 = 7 more,
        // giving 9 trailing days and 42 cells in total.
        int i3 = i2 % 7;
        // Trailing days completing the last row, plus extra rows up to six unless the style is EndOfRow.
        int i4 = (i3 != 0 ? 7 - i3 : 0) + (outDateStyle != OutDateStyle.EndOfRow ? (6 - ((i2 % 7 == 0 ? i2 : (7 - (i2 % 7)) + i2) / 7)) * 7 : 0);
        return new MonthDataBuilder(yearMonthPlusMonths, iOrdinal, i4).month;
    }
}
