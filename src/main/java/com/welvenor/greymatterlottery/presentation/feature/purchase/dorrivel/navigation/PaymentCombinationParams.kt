/*
 * Holds one bet combination as five strings and an integer stake, which can be passed as
 * Parcelable or Moshi JSON and converted to the domain type.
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
data class PaymentCombinationParams(
    val gameOption: String,
    val formula: String,
    val betType: String,
    val numbers: String,
    val additionalNumbers: String,
    val stake: Int,
) : Parcelable {

    /**
     * Arguments are positional, so their order must match the BettingSlipCombination constructor;
     * swapping two String fields would still compile.
     */
    fun toDomain(): BettingSlipCombination =
        BettingSlipCombination(gameOption, formula, betType, numbers, additionalNumbers, stake)

    companion object
}
