/*
 * Price quote reply holding a status, a total price and per-combination prices, each nullable.
 */
package com.welvenor.greymatter.data.feature.purchase.model

import androidx.annotation.Keep

@Keep
data class GetPriceResponse(
    val status: Int?,
    val price: Double?,
    val pricesPerCombination: List<Double>?,
)
