package com.welvenor.greymatter.data.feature.game.model

import androidx.annotation.Keep
import domain.GameInfo
import domain.GameLimits
import java.time.Instant
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.TimeZone

@Keep
data class GetGameInfoResponse(
    val status: Int?,
    val draws: List<GameDrawResponse>?,
    val drawsNumber: Int?,
    val minPrice: Double?,
    val maxStake: Double?,
    val minStake: Double?,
    val maxPrice: Double?,
    val stakeBase: Int?,
    val formulas: List<GameFormulaResponse>?,
    val validationMessages: ValidationMessagesResponse?
) {
    fun toDomain(currentTime: Long): GameInfo {
        val currentDateTime =
            LocalDateTime.ofInstant(
                Instant.ofEpochMilli(currentTime),
                TimeZone.getDefault().toZoneId()
            )
        // Midnight of the current local date plus one day: for a currentTime at 14:30 local time,
        // this gives 00:00 of the next calendar day.
        val tomorrowMidnight = LocalDateTime.of(currentDateTime.toLocalDate(), LocalTime.MIDNIGHT)
            .plusDays(1)

        val draws = draws?.let {
            it.map { gameDrawResponse -> gameDrawResponse.toDomain(tomorrowMidnight) }
        } ?: emptyList()

        val formulas = formulas?.let { formulas ->
            formulas.map { gameFormulaResponse -> gameFormulaResponse.toDomain() }
        } ?: emptyList()

        // Every missing limit becomes 0.0, or 0 for stakeBase, so a zero limit here cannot be told
        // apart from one the server left out.
        val limits = GameLimits(
            minPrice = minPrice ?: 0.0,
            maxAmountPerTicket = maxStake ?: 0.0,
            minAmountPerTicket = minStake ?: 0.0,
            maxTicketPrice = maxPrice ?: 0.0,
            stakeBase = stakeBase ?: 0
        )
        return GameInfo(draws, formulas, limits)
    }
}
