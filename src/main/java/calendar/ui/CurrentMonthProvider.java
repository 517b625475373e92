/*
 * Reads the month at the list's first index from the state's month cache on every invoke, so the
 * result follows the list's current first index.
 */
package calendar.ui;

import checks.NullChecks;
import functions.Fn0;
import model.MonthData;

public final class CurrentMonthProvider implements Fn0 {

    public final CalendarState this$0;

    public CurrentMonthProvider(CalendarState state) {
        this.this$0 = state;
    }

    @Override
    public final Object invoke() {
        CalendarState state = this.this$0;
        NullChecks.checkParameter("this$0", state);
        return (MonthData) state.monthCache.get(state.listState.firstIndex());
    }
}
