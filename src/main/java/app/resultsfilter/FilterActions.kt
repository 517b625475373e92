package app.resultsfilter

import java.time.LocalDate

/** Reports the chosen range: its first and last days (the same day for a one-day range). */
typealias DateRangeChangeAction = (LocalDate, LocalDate) -> Unit

/** Reports the chosen draw type. */
typealias DrawTypeChangeAction = (String) -> Unit
