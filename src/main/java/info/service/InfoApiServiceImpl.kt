/*
 * Adds suspending ApiService calls that delegate directly to its api for app info and push
 * settings.
 */
package info.service

import com.welvenor.greymatter.data.feature.info.model.PushSettingsRequest
import network.ApiService

suspend fun ApiService.getLatestAppInfo() = api.getLatestAppInfo()

suspend fun ApiService.setPushSettingsInfo(request: PushSettingsRequest) =
    api.setPushSettings(request)
