/*
 * One bet line in a purchase: game option, formula, bet type, numbers and additional numbers as
 * strings, plus an integer stake.
 */
package com.welvenor.greymatter.data.feature.purchase.model

import androidx.annotation.Keep

@Keep
data class BettingSlipCombinationRequest(
    val gameOption: String,
    val formula: String,
    val betType: String,
    val numbers: String,
    val additionalNumbers: String,
    val stake: Int,
) {
    companion object
}
