/*
 * Flattens a CalendarState into a seven-entry list: the start and end months, the first visible
 * month, the first day of week, the out-date style and the list's scroll position.
 */
package calendar.ui;

import checks.NullChecks;
import collections.Lists;
import functions.Fn2;
import lazy.LazyState;
import model.MonthData;
import model.OutDateStyle;
import saveable.SaveScope;

import j$.time.DayOfWeek;
import j$.time.YearMonth;

public final class CalendarStateSaver implements Fn2 {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveScope listSaverScope = (SaveScope) obj;
        CalendarState state = (CalendarState) obj2;
        NullChecks.checkParameter("$this$listSaver", listSaverScope);
        NullChecks.checkParameter("it", state);
        // Entries are positional, so reading them back depends on this exact order. Each value is
        // the holder's current value at the moment of saving.
        YearMonth startMonth = state.getStartMonth();
        YearMonth endMonth = (YearMonth) state.endMonthState.getValue();
        // Only the YearMonth of the first visible month is kept, not the whole MonthData.
        YearMonth firstVisibleMonth = ((MonthData) state.firstVisibleMonthState.getValue()).yearMonth;
        DayOfWeek firstDayOfWeek = (DayOfWeek) state.firstDayOfWeekState.getValue();
        OutDateStyle outDateStyle = (OutDateStyle) state.outDateStyleState.getValue();
        LazyState listState = state.listState;
        // The scroll index and offset are the last two entries, after the five calendar settings.
        // Moving them changes which slot holds what.
        return Lists.of(new Object[]{startMonth, endMonth, firstVisibleMonth, firstDayOfWeek, outDateStyle, listState.firstIndex(), listState.firstOffset()});
    }
}
