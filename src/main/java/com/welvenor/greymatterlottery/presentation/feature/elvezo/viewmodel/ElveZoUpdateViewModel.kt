/*
 * Drives the update screen through onEvent. ShowUpdate builds the UI texts for the given
 * AppVersion. OpenStore and IgnoreUpdate hand the work to UpdateService in viewModelScope
 * coroutines, passing both the main and bottom navigators. The screen reads its state from
 * uiStateFlow.
 */
package com.welvenor.greymatterlottery.presentation.feature.elvezo.viewmodel

import analytics.Analytics
import analytics.Event
import androidx.lifecycle.viewModelScope
import elvezo.ElveZoUpdateEvent
import base.BaseViewModel
import ci.lotobonheur.android.R
import domain.AppVersion
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.Navigator
import strings.StringProvider
import update.UpdateService
import updatescreen.UiState

class ElveZoUpdateViewModel(
    private val updateService: UpdateService,
    private val stringProvider: StringProvider,
    private val analytics: Analytics,
    private val navigator: Navigator,
    private val bottomNavigator: Navigator
) : BaseViewModel<ElveZoUpdateEvent>() {
    private val uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())

    /**
     * Upstream sharing stops five seconds after the last subscriber leaves. Because initialValue
     * matches the private state's starting value, collectors see a default UiState until a
     * ShowUpdate event fills it.
     */
    val uiStateFlow: StateFlow<UiState> =
        uiState.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = UiState()
        )

    override fun onEvent(event: ElveZoUpdateEvent) {
        when (event) {
            is ElveZoUpdateEvent.OpenStore -> {
                // Launched in viewModelScope, so the store opening is cancelled if the ViewModel
                // is cleared before it finishes.
                viewModelScope.launch {
                    updateService.openStore(
                        url = event.url,
                        navigator = navigator,
                        bottomNavigator = bottomNavigator
                    )
                }
            }
            is ElveZoUpdateEvent.ShowUpdate -> {
                // The lambda ignores the previous state and replaces it with a whole new UiState.
                // Because the when is used as an expression, it must cover every AppVersion value.
                uiState.update {
                    when (event.appVersion) {
                        // The forced variant sets secondaryActionText to null, leaving the screen
                        // without ignore-button text. The facultative variant below supplies an
                        // ignore label.
                        AppVersion.FORCE ->
                            UiState(
                                screenTitleText = stringProvider.get(R.string.force_update_screen_title),
                                titleText = stringProvider.get(R.string.update_screen_critical_title),
                                descriptionText = stringProvider.get(R.string.update_screen_critical_description),
                                primaryActionText = stringProvider.get(R.string.update_screen_primary_action_update),
                                secondaryActionText = null
                            )
                        AppVersion.FACULTATIVE -> UiState(
                            screenTitleText = stringProvider.get(R.string.recommended_update_screen_title),
                            titleText = stringProvider.get(R.string.update_screen_facultative_title),
                            descriptionText = stringProvider.get(R.string.update_screen_facultative_description),
                            primaryActionText = stringProvider.get(R.string.update_screen_primary_action_update),
                            secondaryActionText = stringProvider.get(R.string.update_screen_secondary_action_ignore)
                        )
                    }
                }
            }
            is ElveZoUpdateEvent.IgnoreUpdate -> {
                // Also tied to viewModelScope, so skipping and navigating stop if the ViewModel is
                // cleared.
                viewModelScope.launch {
                    updateService.ignoreAndNavigate(
                        appVersion = event.appVersion,
                        url = event.url,
                        trackEvent = {
                            analytics.trackEvent(
                                Event.UpdateSkipped(appVersion = event.appVersion)
                            )
                        },
                        navigator = navigator,
                        bottomNavigator = bottomNavigator
                    )
                }
            }
        }
    }
}
