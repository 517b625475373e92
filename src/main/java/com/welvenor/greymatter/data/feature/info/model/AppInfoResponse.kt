/*
 * Groups optional per-platform app info entries with an integer status, each possibly absent.
 */
package com.welvenor.greymatter.data.feature.info.model

import androidx.annotation.Keep

@Keep
data class AppInfoResponse(
    val google: GoogleResponse?,
    val huawei: HuaweiResponse?,
    val ios: IOSResponse?,
    val status: Int?
)
