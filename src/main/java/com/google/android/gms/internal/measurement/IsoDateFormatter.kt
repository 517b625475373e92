package com.google.android.gms.internal.measurement

import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The app's date formatter: the ISO form (yyyy-MM-dd) that the results endpoint takes and gives.
 */
class IsoDateFormatter {
    /**
     * Months and days are zero-padded to two digits.
     */
    fun format(date: LocalDate): String = date.format(DateTimeFormatter.ISO_LOCAL_DATE)

    /**
     * Throws DateTimeParseException for text not in yyyy-MM-dd form.
     */
    fun parse(text: String): LocalDate = LocalDate.parse(text, DateTimeFormatter.ISO_LOCAL_DATE)

    companion object {
        // Delegates to the given instance.
        fun format(formatter: IsoDateFormatter, date: LocalDate): String = formatter.format(date)
    }
}
