/*
 * Request body carrying only a non-null msisdn, with no mno field.
 */
package com.welvenor.greymatter.data.feature.auth.model

import androidx.annotation.Keep

@Keep
data class NetworkVerifyUssdRequest(
    val msisdn: String,
)
