/*
 * Draws a row of short weekday names, one cell per day in config.daysOfWeek and in that order,
 * then draws the passed content after the row.
 */
package app.calendar

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kizitonwose.calendar.core.CalendarMonth
import java.time.format.TextStyle
import java.util.Locale
import results.CalendarState

internal class WeekdayHeaderLambda(
    private val config: CalendarState,
) {
    @Composable
    operator fun invoke(
        scope: ColumnScope,
        displayedMonth: CalendarMonth,
        content: @Composable () -> Unit,
    ) {
        // Each cell takes weight 1, so seven names split the row's width evenly.
        Row(modifier = Modifier.fillMaxWidth().padding(top = 4.dp)) {
            // Names use the French locale whatever the device language, and the first letter is
            // capitalized because French short names come lowercase, so "lun." becomes "Lun.".
            config.daysOfWeek.forEach { day ->
                Text(
                    text =
                        day.getDisplayName(TextStyle.SHORT, Locale.FRANCE)
                            .replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() },
                    modifier = Modifier.weight(1f),
                    color = Color.Gray,
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
        content()
    }
}
