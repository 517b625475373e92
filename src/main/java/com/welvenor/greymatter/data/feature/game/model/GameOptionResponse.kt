package com.welvenor.greymatter.data.feature.game.model

import androidx.annotation.Keep
import app.gamemodel.GameOption

@Keep
data class GameOptionResponse(
    val label: String?,
    val labelPreview: String?,
    val formulas: List<GameFormulaResponse>?
) {
    /**
     * Null formulas become an empty list, and null labels become empty strings.
     */
    fun toDomain(): GameOption = GameOption(
        label = label.orEmpty(),
        labelPreview = labelPreview.orEmpty(),
        formulas = formulas?.map { it.toDomain() }.orEmpty()
    )
}
