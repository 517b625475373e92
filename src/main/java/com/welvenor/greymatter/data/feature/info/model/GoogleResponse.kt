/*
 * Holds an app link plus recommended and required version strings, all optional.
 */
package com.welvenor.greymatter.data.feature.info.model

import androidx.annotation.Keep

@Keep
data class GoogleResponse(
    val appUrl: String?,
    val recommendedVersion: String?,
    val requiredVersion: String?
)
