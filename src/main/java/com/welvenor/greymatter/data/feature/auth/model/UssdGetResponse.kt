/*
 * Response with nullable ussdSyntax and expiresInSeconds, so callers must handle either one being
 * absent.
 */
package com.welvenor.greymatter.data.feature.auth.model

import androidx.annotation.Keep

@Keep
data class UssdGetResponse(
    val ussdSyntax: String?,
    val expiresInSeconds: Int?,
)
