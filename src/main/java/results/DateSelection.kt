/*
 * Chosen date range; either end stays null until picked.
 */
package results

import java.time.LocalDate

data class DateSelection(
    val startDate: LocalDate? = null,
    val endDate: LocalDate? = null,
)
