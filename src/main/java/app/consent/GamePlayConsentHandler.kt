/*
 * Forwards the game-play consent switch state to the settings listener as a switcher-click event.
 */
package app.consent

import app.notifications2.ConsentType
import app.settings.ui.SettingsEvent

class GamePlayConsentHandler(private val listener: (SettingsEvent) -> Unit) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        listener.invoke(SettingsEvent.OnNotificationSwitcherClicked(ConsentType.GAME_PLAY, isChecked))
    }
}
