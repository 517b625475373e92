/*
 * Turns a game-parameters reply into domain GameParameters, grouping the price and stake bounds
 * into GameInfoLimits.
 */
package com.welvenor.greymatter.data.feature.game.model

import androidx.annotation.Keep
import app.gamemodel.GameInfoLimits
import app.gamemodel.GameParameters

@Keep
data class GetGameParameterResponse(
    val status: Int?,
    val minPrice: Double?,
    val maxStake: Double?,
    val minStake: Double?,
    val maxPrice: Double?,
    val stakeBase: Int?,
    val gameOptions: List<GameOptionResponse>?,
    val validationMessages: ValidationMessagesResponse?
) {

    /**
     * Absent options become an empty list and absent limits become zero, so an unset limit cannot
     * be told apart from a real zero; status and validationMessages are not mapped.
     */
    fun toDomain() = GameParameters(
        gameOptions = gameOptions?.map { it.toDomain() } ?: listOf(),
        limits = GameInfoLimits(
            minPrice = minPrice ?: 0.0,
            maxStake = maxStake ?: 0.0,
            minStake = minStake ?: 0.0,
            maxPrice = maxPrice ?: 0.0,
            stakeBase = stakeBase ?: 0
        )
    )
}
