/*
 * Response body with one nullable status code and no other fields.
 */
package com.welvenor.greymatter.data.feature.auth.model

import androidx.annotation.Keep

@Keep
data class GenerateOtpResponse(
    val status: Int?,
)
