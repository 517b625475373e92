/*
 * Maps an active-draws reply to domain draws, giving each draw the local midnight that begins the
 * day after the supplied time.
 */
package com.welvenor.greymatter.data.feature.game.model

import androidx.annotation.Keep
import app.gamemodel.GameDraw
import java.time.Instant
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.TimeZone

@Keep
data class GetActiveDrawsResponse(
    val status: Int?,
    val draws: List<GameDrawResponse>?
) {

    fun toDomain(currentTime: Long): List<GameDraw> {
        // currentTime is epoch milliseconds read in the device's default zone, so 23:30 on one day
        // yields midnight starting the next day.
        val now = LocalDateTime.ofInstant(
            Instant.ofEpochMilli(currentTime),
            TimeZone.getDefault().toZoneId()
        )
        // Start of the next day in the default time zone
        val tomorrowMidnight = LocalDateTime.of(now.toLocalDate(), LocalTime.MIDNIGHT)
            .plusDays(1)

        // A missing draw list becomes an empty list, never null.
        return draws?.map { it.toDomain(tomorrowMidnight) } ?: listOf()
    }
}
