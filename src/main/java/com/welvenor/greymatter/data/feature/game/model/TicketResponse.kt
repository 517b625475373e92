/*
 * Carries one ticket as received, with every field nullable, and turns it into a TicketSummary
 * whose fields are filled with defaults.
 */
package com.welvenor.greymatter.data.feature.game.model

import androidx.annotation.Keep
import app.lottery.model.TicketSummary

@Keep
data class TicketResponse(
    val combinations: List<CombinationResponse?>?,
    val date: String?,
    val drawName: String?,
    val eventId: String?,
    val isWinning: Boolean?,
    val price: Int?,
    val prize: Int?,
    val serialNumber: String?,
    val status: String?,
    val statusPreview: String?
) {
    /**
     * Missing text becomes empty, a missing win flag false and a missing price 0; null combination
     * entries are dropped; a prize of null or 0 both give null, while 500 stays 500.
     */
    fun toDomain(): TicketSummary {
        return TicketSummary(
            combinations = combinations?.mapNotNull { it?.toDomain() }.orEmpty(),
            date = date.orEmpty(),
            drawName = drawName.orEmpty(),
            eventId = eventId.orEmpty(),
            isWinning = isWinning ?: false,
            price = price ?: 0,
            // A prize of zero is reported as no prize
            prize = prize.takeIf { it != 0 },
            serialNumber = serialNumber.orEmpty(),
            statusPreview = statusPreview.orEmpty()
        )
    }
}
