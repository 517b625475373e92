/*
 * Defines the three update events: initial load from a force-update config, update click with its
 * app URL, and ignore.
 */
package app.update

import app.gamemodel.ForceUpdateConfig

sealed interface UpdateEvent {
    data class GetInitialData(val forceUpdateConfig: ForceUpdateConfig) : UpdateEvent
    data class OnUpdateButtonClick(val forceUpdateConfig: ForceUpdateConfig, val appUrl: String) : UpdateEvent
    data class OnIgnoreButtonClick(val recommendedAppVersion: String) : UpdateEvent
}
