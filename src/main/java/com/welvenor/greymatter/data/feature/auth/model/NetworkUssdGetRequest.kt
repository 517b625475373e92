/*
 * Request body with the same required msisdn and mno strings as the OTP request.
 */
package com.welvenor.greymatter.data.feature.auth.model

import androidx.annotation.Keep

@Keep
data class NetworkUssdGetRequest(
    val msisdn: String,
    val mno: String,
)
