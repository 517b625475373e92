/*
 * App link with recommended and required version strings; any may be null.
 */
package com.welvenor.greymatter.data.feature.info.model

import androidx.annotation.Keep

@Keep
data class IOSResponse(
    val appUrl: String?,
    val recommendedVersion: String?,
    val requiredVersion: String?
)
