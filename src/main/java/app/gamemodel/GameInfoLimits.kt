/*
 * Holds minimum and maximum prices and stakes as doubles, plus an integer stake base.
 */
package app.gamemodel

data class GameInfoLimits(
    val minPrice: Double,
    val maxStake: Double,
    val minStake: Double,
    val maxPrice: Double,
    val stakeBase: Int
)
