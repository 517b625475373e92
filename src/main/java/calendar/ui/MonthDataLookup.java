/*
 * Maps a list index to its MonthData by reading the captured state's month cache. A null index
 * fails at intValue before the cache is touched.
 */
package calendar.ui;

import checks.NullChecks;
import functions.Fn1;
import model.MonthData;

public final class MonthDataLookup implements Fn1 {

    public final CalendarState $state;

    public MonthDataLookup(CalendarState state) {
        this.$state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer num = (Integer) obj;
        num.intValue();
        CalendarState state = this.$state;
        NullChecks.checkParameter("$state", state);
        return (MonthData) state.monthCache.get(num);
    }
}
