/*
 * Reply to a push settings request that carries only a nullable status code.
 */
package com.welvenor.greymatter.data.feature.info.model

import androidx.annotation.Keep

@Keep
data class PushSettingsResponse(val status: Int?)
