/*
 * Holds a game's price and stake bounds plus an integer stake base, and can be passed as a
 * Parcelable or read and written as JSON through Moshi.
 */
package com.welvenor.greymatterlottery.presentation.feature.play.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class UiGameLimits(val minPrice: Double,
                        val maxStake: Double,
                        val minStake: Double,
                        val maxPrice: Double,
                        val stakeBase: Int) : Parcelable
