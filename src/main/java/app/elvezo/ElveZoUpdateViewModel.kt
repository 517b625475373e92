/*
 * Drives an app update screen: one event fills the screen's texts according to how strongly the
 * update is asked for, and button events emit navigation events and store an ignored version.
 * onAction is the single entry point. It writes the ForceUpdateState held in state, which the UI
 * reads through uiState, and it reaches other screens only by emitting on the navigator. Until
 * GetInitialData arrives, uiState holds a default ForceUpdateState().
 */
package app.elvezo

import androidx.lifecycle.viewModelScope
import app.gamemodel.ForceUpdateConfig
import app.info.InfoRepositoryImpl
import app.navigation2.NavigationEvent
import app.navigation2.NavigationEventSource
import app.preferences.PreferenceKey
import app.update.UpdateEvent
import ci.lotobonheur.android.R
import preferences.Preferences
import resources.ResourceProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.model.ForceUpdateState
import viewmodel2.BaseViewModel

class ElveZoUpdateViewModel(
    private val preferences: Preferences,
    private val resourceWrapper: ResourceProvider,
    private val infoRepository: InfoRepositoryImpl,
    private val navigator: NavigationEventSource,
) : BaseViewModel<UpdateEvent>() {
    /**
     * This is the private writable copy; only onAction changes it, so the UI cannot alter the
     * screen state directly.
     */
    private val state = MutableStateFlow(ForceUpdateState())
    /**
     * This is the read-only view for the UI. Sharing of state stops 2000 ms after the last
     * collector leaves, so a brief gap with no collector does not stop it.
     */
    val uiState = state.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(2000),
        ForceUpdateState()
    )

    fun onAction(event: UpdateEvent) {
        when (event) {
            is UpdateEvent.GetInitialData -> {
                state.update {
                    when (event.forceUpdateConfig) {
                        // A required update leaves secondaryButtonLabel null, so only the update
                        // action is offered.
                        ForceUpdateConfig.REQUIRED -> ForceUpdateState(
                            title = resourceWrapper.getString(R.string.force_update_screen_title),
                            label = resourceWrapper.getString(R.string.update_screen_critical_title),
                            description = resourceWrapper.getString(R.string.update_screen_critical_description),
                            mainButtonLabel = resourceWrapper.getString(R.string.update_screen_primary_action_update),
                            secondaryButtonLabel = null,
                        )

                        // A recommended update uses the same update label as REQUIRED, plus an
                        // ignore label.
                        ForceUpdateConfig.RECOMMENDED -> ForceUpdateState(
                            title = resourceWrapper.getString(R.string.recommended_update_screen_title),
                            label = resourceWrapper.getString(R.string.update_screen_facultative_title),
                            description = resourceWrapper.getString(R.string.update_screen_facultative_description),
                            mainButtonLabel = resourceWrapper.getString(R.string.update_screen_primary_action_update),
                            secondaryButtonLabel = resourceWrapper.getString(R.string.update_screen_secondary_action_ignore),
                        )
                    }
                }
            }

            is UpdateEvent.OnIgnoreButtonClick -> {
                val recommendedAppVersion = event.recommendedAppVersion
                viewModelScope.launch {
                    viewModelScope.launch {
                        // Onboarded users go to "bottomBar" and others to "welcome", with
                        // launchSingleTop set on the destination.
                        val route = if (preferences.isUserOnboarded()) "bottomBar" else "welcome"
                        navigator.emit(NavigationEvent.Destination(route) { launchSingleTop = true })
                    }
                    // Stores the recommended version under IgnoreRecommendedKey. The navigation
                    // runs as a separate child coroutine, so it does not wait for this write, nor
                    // does the write wait for it.
                    infoRepository.keyValueStorage.put(PreferenceKey.IgnoreRecommendedKey.instance, recommendedAppVersion)
                }
            }

            is UpdateEvent.OnUpdateButtonClick -> viewModelScope.launch {
                // Destructuring depends on the property order of OnUpdateButtonClick: the first
                // becomes the config and the second the link.
                val (forceUpdateConfig, appUrl) = event
                // Only a recommended update also leaves this screen, using the same route choice
                // as ignoring. For REQUIRED, just the link is emitted and the update screen stays.
                if (forceUpdateConfig == ForceUpdateConfig.RECOMMENDED) {
                    viewModelScope.launch {
                        val route = if (preferences.isUserOnboarded()) "bottomBar" else "welcome"
                        navigator.emit(NavigationEvent.Destination(route) { launchSingleTop = true })
                    }
                }
                // Emitted for both configs, after the navigation coroutine is launched but without
                // waiting for it.
                navigator.emit(NavigationEvent.Link(appUrl))
            }
        }
    }
}
