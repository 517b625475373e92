package com.welvenor.greymatter.data.feature.game.model

import androidx.annotation.Keep
import app.gamemodel.GameFormula

@Keep
data class GameFormulaResponse(
    val label: String?,
    val labelPreview: String?,
    val betTypes: List<GameBetTypeResponse>?,
    val hasAdditionalNumbers: Boolean?
) {
    fun toDomain(): GameFormula = GameFormula(
        label = label.orEmpty(),
        labelPreview = labelPreview.orEmpty(),
        betTypes = betTypes?.map { it.toDomain() }.orEmpty(),
        hasAdditionalNumbers = hasAdditionalNumbers ?: false
    )
}
