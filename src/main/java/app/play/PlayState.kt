/*
 * Defaults mean no draw types yet (null, which differs from an empty list), not loading, and no
 * error.
 */
package app.play

import com.welvenor.greymatterlottery.presentation.feature.play.model.UiDrawTypes

import ui.form.ErrorData

data class PlayState(
    val uiDrawTypes: List<UiDrawTypes>? = null,
    val isLoading: Boolean = false,
    val error: ErrorData? = null,
)
