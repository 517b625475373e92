/*
 * Request body that pairs an msisdn with its push token, device OS type, device details and active
 * categories; @Keep guards it against shrinking.
 */
package com.welvenor.greymatter.data.feature.info.model

import androidx.annotation.Keep

@Keep
data class PushSettingsRequest(
    val msisdn: String,
    val pushToken: String,
    val deviceOsType: String,
    val deviceDetails: String,
    val activeCategories: List<String>,
) {
    companion object
}
