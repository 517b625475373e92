/*
 * Holds three optional validation message strings, one per named field.
 */
package com.welvenor.greymatter.data.feature.game.model

import androidx.annotation.Keep

@Keep
data class ValidationMessagesResponse(
    val mtn: String?,
    val moov: String?,
    val orange: String?
)
