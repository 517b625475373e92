/*
 * Purchase request that sends an msisdn, mno, dorriVel and draw id together with the
 * BettingSlipCombinationRequest entries to buy.
 */
package com.welvenor.greymatter.data.feature.purchase.model

import androidx.annotation.Keep

@Keep
data class MakePurchaseRequest(
    val msisdn: String,
    val mno: String,
    val dorriVel: String,
    val drawId: String,
    val combinations: List<BettingSlipCombinationRequest>,
) {
    companion object
}
