package app.results2

import ci.lotobonheur.android.R
import com.google.android.gms.internal.measurement.IsoDateFormatter
import java.time.format.DateTimeFormatter
import resources.ResourceProvider

/**
 * Both dependencies are public so classes given the formatter can reach them.
 */
class ResultDateFormatter(
    val resources: ResourceProvider,
    val dateFormatter: IsoDateFormatter,
) {
    /**
     * A week's title from its first and last days as the server gives them, e.g.
     * "Du 07/12/2026 au 13/12/2026"; a date it can't read is shown as given.
     */
    fun map(startDate: String, endDate: String): String =
        resources.getFormattedString(R.string.draw_results_screen_week_title, display(startDate), display(endDate))

    /**
     * Any parse or format failure returns the input unchanged. The pattern pads the day and month
     * to two digits, so the fifth of March shows as 05/03/ and then the year.
     */
    fun display(date: String): String =
        runCatching { dateFormatter.parse(date).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) }.getOrDefault(date)
}
