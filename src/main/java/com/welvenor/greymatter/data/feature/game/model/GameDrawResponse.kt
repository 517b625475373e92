/*
 * Turns a parsed draw into the domain GameDraw, defaulting missing text to empty and the
 * single-set flag to false, and classing the draw by its end time.
 */
package com.welvenor.greymatter.data.feature.game.model

import androidx.annotation.Keep
import app.gamemodel.DrawType
import app.gamemodel.GameDraw
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

@Keep
data class GameDrawResponse(
    val id: String?,
    val name: String?,
    val endDateTime: String?,
    val endDateTimePreview: String?,
    val endTime: String?,
    val eventId: String?,
    val isSingleSet: Boolean?
) {
    fun toDomain(
        tomorrowMidnight: LocalDateTime,
        dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ISO_DATE_TIME
    ): GameDraw = GameDraw(
        id = id.orEmpty(),
        name = name.orEmpty(),
        displayEndDate = endDateTimePreview.orEmpty(),
        eventId = eventId.orEmpty(),
        isSingleSet = isSingleSet ?: false,
        drawType = mapDrawType(tomorrowMidnight, dateTimeFormatter)
    )

    /**
     * A null endDateTime gives UNKNOWN, while text the formatter cannot parse throws instead of
     * falling back. An end at 23:30 today is before tomorrowMidnight, so OPEN; an end exactly at
     * that midnight is not before it, so TOMORROW.
     */
    private fun mapDrawType(
        tomorrowMidnight: LocalDateTime,
        dateTimeFormatter: DateTimeFormatter
    ): DrawType = endDateTime
        ?.let { LocalDateTime.parse(it, dateTimeFormatter) }
        ?.let { drawEnd ->
            when (drawEnd.isBefore(tomorrowMidnight)) {
                true -> DrawType.OPEN
                false -> DrawType.TOMORROW
            }
        }
        ?: DrawType.UNKNOWN
}
