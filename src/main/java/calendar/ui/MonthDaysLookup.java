/*
 * Turns an index into a YearMonth by asking the wrapped function for a MonthData and taking its
 * yearMonth field. The wrapped function must return a MonthData for every index it receives.
 */
package calendar.ui;

import checks.NullChecks;
import functions.Fn1;
import model.MonthData;

public final class MonthDaysLookup implements Fn1 {

    public final Fn1 $monthData;

    public MonthDaysLookup(Fn1 monthData) {
        this.$monthData = monthData;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer num = (Integer) obj;
        num.intValue();
        Fn1 monthData = this.$monthData;
        NullChecks.checkParameter("$monthData", monthData);
        return ((MonthData) monthData.invoke(num)).yearMonth;
    }
}
