/*
 * Carries a purchase reply with every field nullable; @Keep stops shrinkers renaming it, and
 * redirectUrl defaults to null.
 */
package com.welvenor.greymatter.data.feature.purchase.model

import androidx.annotation.Keep

@Keep
data class MakePurchaseResponse(
    val status: Int?,
    val price: Int?,
    val transactionStatus: String?,
    val validationMessage: String?,
    val validationNumber: String?,
    val redirectUrl: String? = null
)
