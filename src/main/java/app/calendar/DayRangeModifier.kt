/*
 * Chooses the background decoration and text color of one calendar day cell from the range
 * selection, today's date and whether the day is inside, before or after the shown month. The
 * caller invokes the object with a base modifier during composition. The text color comes back
 * only through the onTextColor callback, which every branch calls exactly once, so the caller must
 * read its color only after invoking. Each decorated branch builds on base rather than on an
 * earlier result, and undecorated cases return base unchanged.
 */
package app.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.yearMonth
import java.time.LocalDate
import results.DateSelection
import app.ui.theme.ThemeColors

// Draws the selection state of a day cell and reports the text color the cell should use.
class DayRangeModifier(
    private val selection: DateSelection,
    private val day: CalendarDay,
    private val today: LocalDate,
    private val onTextColor: (Color) -> Unit,
    private val backgroundColor: Color,
    private val rangeColor: Color,
) {

    /**
     * Branches of the when are checked in order, so earlier cases win: a future date never shows
     * selection, and a start equal to today shows the start circle, not today's border. Example
     * with start on the 3rd, end on the 7th and today the 12th of the shown month: the 3rd takes
     * the start branch, the 5th the inside branch, the 7th the end branch, the 12th the border and
     * the 14th the grey future style.
     */
    @Composable
    operator fun invoke(base: Modifier): Modifier {
        var modifier: Modifier = base
        val start = selection.startDate
        val end = selection.endDate
        val date = day.date

        // Single circles are inset on all sides, but range bands use only vertical insets, so the
        // bands of neighbouring cells meet horizontally.
        val crossCellBorderWidth = 4.dp
        val rangeShape = RectangleShape

        when (day.position) {
            DayPosition.MonthDate -> when {
                date.isAfter(today) -> {
                    // future dates
                    onTextColor(ThemeColors.grey)
                    modifier = base.padding(crossCellBorderWidth)
                }
                start == date && end == null -> {
                    // start of a range that has no end yet
                    onTextColor(Color.White)
                    modifier = base.padding(crossCellBorderWidth).background(backgroundColor, CircleShape)
                }
                // Reached only with a non-null end, because the open-start case above matched
                // first. The band is drawn inside the vertical inset with
                // DirectionalOffsetShape(true), then the horizontal inset narrows the area so the
                // circle sits within the band.
                date == start -> {
                    onTextColor(Color.White)
                    modifier = base.padding(vertical = crossCellBorderWidth)
                        .background(
                            rangeColor,
                            DirectionalOffsetShape(
                                true,
                            ),
                        ).padding(horizontal = crossCellBorderWidth)
                        .background(backgroundColor, CircleShape)
                }
                // Strict comparisons leave out the endpoints, which the branches around this one
                // draw; if start is after end, no date matches here.
                start != null && end != null && date > start && date < end -> {
                    // inside the range
                    onTextColor(Color.Black)
                    modifier = base.padding(vertical = crossCellBorderWidth)
                        .background(rangeColor, rangeShape)
                }
                date == end -> {
                    // end of the range
                    onTextColor(Color.White)
                    modifier = base.padding(vertical = crossCellBorderWidth)
                        .background(
                            rangeColor,
                            DirectionalOffsetShape(
                                false,
                            ),
                        ).padding(horizontal = crossCellBorderWidth)
                        .background(backgroundColor, CircleShape)
                }
                // Checked after all range cases, so a today that falls inside the selected range
                // shows the band and not the border.
                date == today -> {
                    // today – accent border only
                    onTextColor(Color.Black)
                    modifier = base.padding(crossCellBorderWidth).border(1.dp, ThemeColors.secondary, CircleShape)
                }
                else -> {
                    // Past or present dates outside the selection get no decoration, only black
                    // text.
                    onTextColor(Color.Black)
                }
            }
            // Days shown before the month always get grey text and never a circle, and the
            // future-date rule does not apply to them.
            DayPosition.InDate -> {
                onTextColor(Color.LightGray)

                // a range spanning months continues into the days shown before the month
                if (start != null && end != null && start.yearMonth != end.yearMonth) {
                    // Example with start on January 15 and end on March 10, March page: a February
                    // in-date gives firstDayOfThis = March 1, which lies in the range and is not
                    // the start, so the cell gets the band.
                    if (date.yearMonth != start.yearMonth) {
                        val firstDayOfThis = date.yearMonth.plusMonths(1).atDay(1)

                        if (firstDayOfThis >= start && firstDayOfThis <= end && start != firstDayOfThis) {
                            modifier = base.padding(vertical = crossCellBorderWidth).background(rangeColor, rangeShape)
                        }
                    } else {
                        // An in-date in the start month gets the band without its own day being
                        // compared to start.
                        modifier = base.padding(vertical = crossCellBorderWidth).background(rangeColor, rangeShape)
                    }
                }
            }
            DayPosition.OutDate -> {
                onTextColor(Color.LightGray)
                // a range spanning months continues into the days shown after the month
                if (start != null && end != null && start.yearMonth != end.yearMonth) {
                    // Mirrors the in-date case: with start on January 15 and end on March 10,
                    // January page, a February out-date gives lastDayOfThis = January 31, which
                    // lies in the range and is not the end, so the cell gets the band.
                    if (date.yearMonth != end.yearMonth) {
                        val lastDayOfThis = date.yearMonth.minusMonths(1).atEndOfMonth()

                        if (lastDayOfThis >= start && lastDayOfThis <= end && end != lastDayOfThis) {
                            modifier = base.padding(vertical = crossCellBorderWidth).background(rangeColor, rangeShape)
                        }
                    } else {
                        // An out-date in the end month gets the band without its own day being
                        // compared to end.
                        modifier = base.padding(vertical = crossCellBorderWidth).background(rangeColor, rangeShape)
                    }
                }
            }
        }

        return modifier
    }
}
