/*
 * Describes one selectable game option by id, full and preview labels, and its UiGameFormula list,
 * serialisable to JSON and as a Parcelable.
 */
package com.welvenor.greymatterlottery.presentation.feature.betting.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.welvenor.greymatterlottery.presentation.feature.play.model.UiGameFormula
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class UiGameOption(
    val id: String,
    val label: String,
    val labelPreview: String,
    val formulas: List<UiGameFormula>,
) : Parcelable
