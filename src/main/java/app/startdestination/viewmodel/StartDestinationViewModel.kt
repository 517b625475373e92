/*
 * Decides where the app starts: it fetches the latest app info, picks a forced-update warning, the
 * main bottom bar or the welcome flow, and exposes the result with error and loading flags as one
 * state flow. handleOnGetStartDestination drives the work inside viewModelScope; on failure the
 * mapped error carries a retry callback that clears the error and runs the lookup again.
 */
package app.startdestination.viewmodel

import androidx.lifecycle.viewModelScope
import app.gamemodel.ForceUpdateConfig
import app.notification.ConfigRepositoryHolder
import either.Either
import app.screens.ErrorMapper
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import navigation.args.NavArgDefaults
import notification.state.StartDestinationEvent
import notification.state.StartDestinationState
import preferences.Preferences
import ui.form.ErrorData
import splash.SplashThemeController
import viewmodel2.BaseViewModel

class StartDestinationViewModel constructor(
    private val preferences: Preferences,
    private val configRepository: ConfigRepositoryHolder,
    private val updateChecker: SplashThemeController,
    private val errorMapper: ErrorMapper,
) : BaseViewModel<StartDestinationEvent>() {

    /**
     * Route chosen for launch; stays empty until a lookup succeeds.
     */
    private val startDestination = MutableStateFlow("")
    private val errorState = MutableStateFlow<ErrorData?>(null)
    private val isLoading = MutableStateFlow(false)

    /**
     * Merges the three flows; WhileSubscribed(5_000) keeps the upstream alive five seconds after
     * the last collector leaves, and a default state is served before the first combination.
     */
    val state: StateFlow<StartDestinationState> = combine(
        startDestination,
        errorState,
        isLoading,
    ) { startDestination, errorData, isLoading ->
        StartDestinationState(startDestination, errorData, isLoading)
    }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            StartDestinationState()
        )

    private suspend fun getStartDestination(
        forceUpdateConfig: ForceUpdateConfig?,
        appUrl: String,
        recommendedVersion: String,
    ): String {
        // A non-null update config wins over the onboarding check, so even onboarded users see the
        // warning.
        return if (forceUpdateConfig != null) {
            // The config, url and version are stored in shared defaults before the route is
            // returned, so the warning screen can read them when opened.
            NavArgDefaults.defaultUpdateConfig = forceUpdateConfig
            NavArgDefaults.defaultAppUrl = appUrl
            NavArgDefaults.defaultRecommendedVersion = recommendedVersion
            "elveZoWarning"
        } else if (preferences.isUserOnboarded()) {
            "bottomBar"
        } else {
            "welcome"
        }
    }

    fun handleOnGetStartDestination() {
        when (StartDestinationEvent) {
            StartDestinationEvent -> {
                viewModelScope.launch {
                    isLoading.update { true }
                    when (val result = configRepository.repository.getLatestAppInfo()) {
                        is Either.Right -> {
                            // Null here means no update is required, which falls through to the
                            // onboarding check.
                            val forceUpdateConfig = updateChecker.checkUpdate(result.value)
                            startDestination.update { _ ->
                                getStartDestination(
                                    forceUpdateConfig,
                                    result.value.appUrl,
                                    result.value.recommendedVersion,
                                )
                            }
                        }
                        is Either.Left -> {
                            errorState.update {
                                // Retrying clears the shown error and requests the destination again
                                errorMapper.mapError(result.error) {
                                    errorState.update { null }
                                    handleOnGetStartDestination()
                                }
                            }
                        }
                    }
                    // Cleared after either branch; a retry launches its own coroutine that sets
                    // and clears the flag again.
                    isLoading.update { false }
                }
            }
        }
    }
}
