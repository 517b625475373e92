package app.results2

import ci.lotobonheur.android.R
import com.google.android.gms.internal.measurement.IsoDateFormatter
import jb.DrawResultItem
import jb.DrawsResultsWeeklyItem
import model.DrawResultCard
import model.ResultItem
import resources.ResourceProvider

/**
 * The date formatter arrives both directly and inside [formatter].
 */
class ResultItemMapper(
    private val resources: ResourceProvider,
    private val formatter: ResultDateFormatter,
    private val dateFormatter: IsoDateFormatter,
) {
    /**
     * A week of results as the list shows it: the week's title, then each day ("Lundi 07/12/2026")
     * with its draws in the server's order.
     */
    fun map(week: DrawsResultsWeeklyItem): ResultItem = ResultItem(
        title = formatter.map(week.startDate, week.endDate),
        groups = week.drawResultsDaily.associate { day ->
            "${day.dayPreview} ${formatter.display(day.date)}".trim() to day.drawResults.map(::map)
        },
    )

    /**
     * Machine numbers are optional: an empty list gives a null detail, not a line with no numbers.
     */
    private fun map(draw: DrawResultItem) = DrawResultCard(
        name = draw.drawName,
        description = resources.getFormattedString(R.string.draw_results_screen_winning_numbers, draw.winningNumbers.numbers()),
        detail = draw.machineNumbers.takeIf { it.isNotEmpty() }
            ?.let { resources.getFormattedString(R.string.draw_results_screen_machine_numbers, it.numbers()) },
    )

    /**
     * Keeps the list order, e.g. [3, 17, 42] becomes "3 - 17 - 42"; an empty list gives an empty
     * string.
     */
    private fun List<Int>.numbers() = joinToString(" - ")
}
