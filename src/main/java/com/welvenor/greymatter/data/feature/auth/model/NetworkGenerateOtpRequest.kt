/*
 * Request body in which msisdn and mno are both required, non-null strings.
 */
package com.welvenor.greymatter.data.feature.auth.model

import androidx.annotation.Keep

@Keep
data class NetworkGenerateOtpRequest(
    val msisdn: String,
    val mno: String,
)
