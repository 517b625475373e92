package app.betting.model

import com.welvenor.greymatterlottery.presentation.feature.betting.model.UiGameLimits

/**
 * gameOptions is untyped, so readers must cast each element themselves.
 */
data class UiGameParameters(
    val gameOptions: ArrayList<Any>,
    val limits: UiGameLimits,
)
