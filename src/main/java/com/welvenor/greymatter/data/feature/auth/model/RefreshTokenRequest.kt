/*
 * Request body wrapping one required refreshToken string and nothing else.
 */
package com.welvenor.greymatter.data.feature.auth.model

import androidx.annotation.Keep

@Keep
data class RefreshTokenRequest(
    val refreshToken: String,
)
