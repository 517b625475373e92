/*
 * Captures the arguments of a calendar body call so the body can be run again later with a
 * Composer. Each invoke forwards the nine stored values unchanged to CalendarViews.calendarBody.
 * The fields are final, so every run sees the same modifier, state, slots and settings.
 */
package calendar.ui;

import content.ComposableContent;
import core.UnitValue;
import functions.ContainerSlot;
import functions.ContentSlot;
import functions.Fn2;
import layout.ContentInsets;
import runtime.ChangedFlagsKt;
import runtime.Composer;
import ui.Modifier;

public final class CalendarLambda implements Fn2 {

    public final ComposableContent $colors;

    public final ContentHeightMode $contentHeightMode;

    public final ContentInsets $dayContent;

    public final boolean $isEnabled;

    public final Modifier $modifier;

    public final ContentSlot $onDayClick;

    public final ContainerSlot $onMonthChange;

    public final boolean $showOutDates;

    public final CalendarState $state;

    /**
     * The order of assignment here matches the argument order used in invoke, so a new parameter
     * has to be added in both places in step.
     */
    public CalendarLambda(Modifier modifier, CalendarState state, boolean showOutDates, boolean isEnabled, ContentInsets dayContent, ContentHeightMode contentHeightMode, ComposableContent composableContent, ContentSlot onDayClick, ContainerSlot onMonthChange, int changed) {
        this.$modifier = modifier;
        this.$state = state;
        this.$showOutDates = showOutDates;
        this.$isEnabled = isEnabled;
        this.$dayContent = dayContent;
        this.$contentHeightMode = contentHeightMode;
        this.$colors = composableContent;
        this.$onDayClick = onDayClick;
        this.$onMonthChange = onMonthChange;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be an Integer. The cast throws ClassCastException otherwise,
        // and getClass throws NullPointerException on null. Its value is then discarded.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags come from a fixed constant rather than from the incoming Integer, so every run
        // passes the same flag value to calendarBody.
        int flags = ChangedFlagsKt.updateFlags(918749185);
        CalendarViews.calendarBody(this.$modifier, this.$state, this.$showOutDates, this.$isEnabled, this.$dayContent, this.$contentHeightMode, this.$colors, this.$onDayClick, this.$onMonthChange, composer, flags);
        return UnitValue.INSTANCE;
    }
}
