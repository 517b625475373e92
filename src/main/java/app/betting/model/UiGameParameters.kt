/*
 * Bundles the available game options with the game limits into one immutable value for the UI
 * layer.
 */
package app.betting.model

import com.welvenor.greymatterlottery.presentation.feature.betting.model.UiGameOption

import com.welvenor.greymatterlottery.presentation.feature.play.model.UiGameLimits

data class UiGameParameters(
    val gameOptions: List<UiGameOption>,
    val limits: UiGameLimits,
)
