package com.welvenor.greymatter.data.feature.game.model

import app.gamemodel.DrawType
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDate
import java.time.ZoneId

/** A draw is today's until the device's next midnight, tomorrow's from it. */
class GetActiveDrawsResponseTest {
    @Test
    fun drawsAreTypedByTheDevicesNextMidnight() {
        val today = LocalDate.of(2026, 3, 14)
        val now = today.atTime(22, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // At 22:00 local time, 23:59:59 is before the next midnight and stays open. 00:00:00 is
        // that midnight and counts as tomorrow. A missing end is unknown.
        val ends = listOf("${today}T23:59:59", "${today.plusDays(1)}T00:00:00", null)
        val draws = GetActiveDrawsResponse(0, ends.map { GameDrawResponse("id", "Fortune", it, "", "", "", false) })
        assertEquals(listOf(DrawType.OPEN, DrawType.TOMORROW, DrawType.UNKNOWN), draws.toDomain(now).map { it.drawType })
    }
}
