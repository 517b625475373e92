/*
 * Holds the result of a USSD check; the token fields stay null unless the response includes them.
 */
package com.welvenor.greymatter.data.feature.auth.model

import androidx.annotation.Keep

@Keep
data class CheckUssdResponse(
    val status: Int?,
    val validationStatus: String,
    val accessToken: String? = null,
    val refreshToken: String? = null,
)
