/*
 * Carries one bet type's labels, number limits and double-chance flag as parsed, and turns them
 * into the domain BetType, with null labels becoming empty strings.
 */
package com.welvenor.greymatter.data.feature.game.model

import androidx.annotation.Keep
import app.gamemodel.BetType

@Keep
data class GameBetTypeResponse(
    val label: String?,
    val labelPreview: String?,
    val minNumbers: Int?,
    val maxNumbers: Int?,
    val isDoubleChance: Boolean?
) {
    /**
     * Missing counts fall back to 0 and a missing flag to false.
     */
    fun toDomain(): BetType = BetType(
        label = label.orEmpty(),
        labelPreview = labelPreview.orEmpty(),
        minNumbers = minNumbers ?: 0,
        maxNumbers = maxNumbers ?: 0,
        isDoubleChance = isDoubleChance ?: false
    )
}
