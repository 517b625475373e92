/*
 * Picks the month of the first item in the list's visible layout and reads it from the month
 * cache. When no item is visible it uses index 0, which is the start month.
 */
package calendar.ui;

import collections.Iterables;
import functions.Fn0;
import lazy.ItemInfo;
import model.MonthData;

public final class SelectedMonthProvider implements Fn0 {

    public final CalendarState this$0;

    public SelectedMonthProvider(CalendarState state) {
        this.this$0 = state;
    }

    @Override
    public final Object invoke() {
        CalendarState state = this.this$0;
        ItemInfo firstItem = Iterables.firstOrNull(state.listState.layoutInfo().visibleItems());
        // Falls back to the first month when no item is visible.
        return (MonthData) state.monthCache.get(firstItem != null ? firstItem.getIndex() : 0);
    }
}
