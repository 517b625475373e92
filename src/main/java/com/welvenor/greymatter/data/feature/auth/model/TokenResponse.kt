package com.welvenor.greymatter.data.feature.auth.model

import androidx.annotation.Keep
import auth.AuthToken

@Keep
data class TokenResponse(
    val status: Int?,
    val accessToken: String?,
    val refreshToken: String?,
) {
    /** Convert to domain model, returns null if either token is missing or blank */
    fun toDomain(): AuthToken? = if (accessToken.isNullOrBlank() || refreshToken.isNullOrBlank()) {
        // A blank token counts as missing, so an empty string never becomes an AuthToken.
        null
    } else {
        // Both tokens are smart-cast to non-null here because the checks above ruled out null.
        AuthToken(
            accessToken = accessToken,
            refreshToken = refreshToken,
        )
    }
}
