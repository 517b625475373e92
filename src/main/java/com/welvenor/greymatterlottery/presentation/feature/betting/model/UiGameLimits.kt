/*
 * Carries a game's price and stake bounds and an integer stake base, serialisable to JSON and
 * passable as an Android Parcelable.
 */
package com.welvenor.greymatterlottery.presentation.feature.betting.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class UiGameLimits(
    val minPrice: Double,
    val maxStake: Double,
    val minStake: Double,
    val maxPrice: Double,
    val stakeBase: Int,
) : Parcelable
