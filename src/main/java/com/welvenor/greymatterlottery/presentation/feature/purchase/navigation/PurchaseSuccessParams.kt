/*
 * Describes two variants of purchase-success data: one plain message, or start, annotated phone
 * number and end message pieces plus an annotation tag. Each variant is Parcelable and has its own
 * Moshi adapter.
 */
package com.welvenor.greymatterlottery.presentation.feature.purchase.navigation

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Keep
sealed class PurchaseSuccessParams : Parcelable {

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class NoConfirmation(
        val message: String,
    ) : PurchaseSuccessParams()

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class ConfirmationNeeded(
        val startMessage: String,
        val annotatedPhoneNumberMessage: String,
        val endMessage: String,
        val annotationTag: String,
    ) : PurchaseSuccessParams()

    companion object
}
