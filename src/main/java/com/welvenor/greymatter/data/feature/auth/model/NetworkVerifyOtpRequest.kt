/*
 * Request body pairing a non-null msisdn with a non-null otp string.
 */
package com.welvenor.greymatter.data.feature.auth.model

import androidx.annotation.Keep

@Keep
data class NetworkVerifyOtpRequest(
    val msisdn: String,
    val otp: String,
)
