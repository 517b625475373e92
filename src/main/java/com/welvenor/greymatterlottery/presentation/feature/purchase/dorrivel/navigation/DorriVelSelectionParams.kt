/*
 * Bundles a draw id with payment combinations so they can travel as Parcelable or as Moshi JSON.
 */
package com.welvenor.greymatterlottery.presentation.feature.purchase.dorrivel.navigation

import android.os.Parcelable
import androidx.annotation.Keep
import betting2.BettingSlipCombination
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
@Keep
data class DorriVelSelectionParams(
    val drawId: String,
    val combinations: List<PaymentCombinationParams>,
) : Parcelable {

    /**
     * Keeps list order and drops drawId; an empty list maps to an empty list.
     */
    fun toDomain(): List<BettingSlipCombination> = combinations.map { it.toDomain() }

    companion object
}
