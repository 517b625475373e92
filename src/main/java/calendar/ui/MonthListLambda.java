/*
 * Fills the horizontal lazy list with one item per month. The item count comes from the state's
 * range holder, and each item resolves its data through a MonthDataLookup over the same state.
 * Height mode, day header, day content and month content are passed on unchanged to
 * MonthItems.addMonths.
 */
package calendar.ui;

import checks.NullChecks;
import content.ComposableContent;
import core.UnitValue;
import functions.ContainerSlot;
import functions.ContentSlot;
import functions.Fn1;
import lazy.LazyScope;

public final class MonthListLambda implements Fn1 {

    public final ContentHeightMode $contentHeightMode;

    public final ContentSlot $dayContent;

    public final ComposableContent $dayHeader;

    public final ContainerSlot $monthContent;

    public final CalendarState $state;

    public MonthListLambda(CalendarState state, ContentHeightMode contentHeightMode, ComposableContent dayHeader, ContentSlot dayContent, ContainerSlot monthContent) {
        this.$state = state;
        this.$contentHeightMode = contentHeightMode;
        this.$dayHeader = dayHeader;
        this.$dayContent = dayContent;
        this.$monthContent = monthContent;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyScope LazyRow = (LazyScope) obj;
        CalendarState state = this.$state;
        NullChecks.checkParameter("$state", state);
        ContentHeightMode contentHeightMode = this.$contentHeightMode;
        NullChecks.checkParameter("$contentHeightMode", contentHeightMode);
        NullChecks.checkParameter("$this$LazyRow", LazyRow);
        // The count is read each time this lambda runs, so a new range is used only when the list
        // content is built again.
        MonthItems.addMonths(LazyRow, ((MonthRangeInfo) state.rangeState.getValue()).count, new MonthDataLookup(state), contentHeightMode, this.$dayHeader, this.$dayContent, this.$monthContent);
        return UnitValue.INSTANCE;
    }
}
