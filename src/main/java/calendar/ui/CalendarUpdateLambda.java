/*
 * Runs CalendarViews.calendar again with a Composer and the eleven values captured at
 * construction. It first null-checks the modifier, the state and the height mode. Unlike
 * CalendarLambda, it keeps two int flag words and passes each through ChangedFlagsKt.updateFlags
 * on every call instead of using a constant.
 */
package calendar.ui;

import checks.NullChecks;
import content.ComposableContent;
import core.UnitValue;
import functions.ContainerSlot;
import functions.ContentSlot;
import functions.Fn2;
import layout.ContentInsets;
import runtime.ChangedFlagsKt;
import runtime.Composer;
import ui.Modifier;

public final class CalendarUpdateLambda implements Fn2 {

    public final ComposableContent $colors;

    public final int $contentDescriptionRes;

    public final int $changed1;

    public final ContentHeightMode $contentHeightMode;

    public final ContentInsets $dayContent;

    public final boolean $isEnabled;

    public final Modifier $modifier;

    public final ContentSlot $onDayClick;

    public final ContainerSlot $onMonthChange;
    public final boolean $showOutDates;
    public final CalendarState $state;

    public CalendarUpdateLambda(Modifier modifier, CalendarState state, boolean showOutDates, boolean isEnabled, ContentInsets dayContent, ContentHeightMode contentHeightMode, ComposableContent composableContent, ContentSlot onDayClick, ContainerSlot onMonthChange, int contentDescriptionRes, int changed1) {
        this.$modifier = modifier;
        this.$state = state;
        this.$showOutDates = showOutDates;
        this.$isEnabled = isEnabled;
        this.$dayContent = dayContent;
        this.$contentHeightMode = contentHeightMode;
        this.$colors = composableContent;
        this.$onDayClick = onDayClick;
        this.$onMonthChange = onMonthChange;
        this.$contentDescriptionRes = contentDescriptionRes;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is only cast and dereferenced, so a non-Integer or a null fails
        // here. Its value takes no part in the call.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        Modifier modifier = this.$modifier;
        // These checks run before any flag work, so a null modifier, state or height mode fails
        // before calendar is reached. dayContent, colors and both slots are passed on without a
        // check.
        NullChecks.checkParameter("$modifier", modifier);
        CalendarState state = this.$state;
        NullChecks.checkParameter("$state", state);
        ContentHeightMode contentHeightMode = this.$contentHeightMode;
        NullChecks.checkParameter("$contentHeightMode", contentHeightMode);
        // The lowest bit is forced on before updating, so a stored 6 becomes 7 and a stored 7
        // stays 7. $changed1 is updated without this change.
        int flags = ChangedFlagsKt.updateFlags(this.$contentDescriptionRes | 1);
        int flags1 = ChangedFlagsKt.updateFlags(this.$changed1);
        CalendarViews.calendar(modifier, state, this.$showOutDates, this.$isEnabled, this.$dayContent, contentHeightMode, this.$colors, this.$onDayClick, this.$onMonthChange, composer, flags, flags1);
        return UnitValue.INSTANCE;
    }
}
