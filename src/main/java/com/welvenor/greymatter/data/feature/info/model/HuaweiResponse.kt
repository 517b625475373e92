/*
 * Same shape as the other platform entries: link, recommended and required versions.
 */
package com.welvenor.greymatter.data.feature.info.model

import androidx.annotation.Keep

@Keep
data class HuaweiResponse(
    val appUrl: String?,
    val recommendedVersion: String?,
    val requiredVersion: String?
)
