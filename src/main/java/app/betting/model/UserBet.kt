/*
 * Holds the user's bet as display strings with an error flag; UserBet() gives an empty state with
 * zeroed limits.
 */
package app.betting.model

import com.welvenor.greymatterlottery.presentation.feature.play.model.UiGameLimits

data class UserBet(
    val bet: String = "",
    val label: String = "",
    val stakeLimitsText: String = "",
    val isError: Boolean = false,
    val gameLimits: UiGameLimits = UiGameLimits(0.0, 0.0, 0.0, 0.0, 0),
)
