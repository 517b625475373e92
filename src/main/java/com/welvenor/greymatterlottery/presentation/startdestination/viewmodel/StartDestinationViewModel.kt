/*
 * Decides which route the app opens on. That route is exposed together with a confirmation dialog
 * and a loading flag as one StartDestinationUiState. onStart launches determineStartDestination
 * and writes the returned route into startDestination, which the UI state carries as screenTitle.
 */
package com.welvenor.greymatterlottery.presentation.startdestination.viewmodel

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import content.FilterContent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import navargs.AppForceWarningArgs
import providers.MessageFactory
import startdestinationui.StartDestinationIntent
import startdestinationui.StartDestinationUiState
import startup.AppStartup
import startup.DeepLinkStore
import usecases.AuthRepository
import warnings.AppWarning

class StartDestinationViewModel(
    val authRepository: AuthRepository,
    val appStartup: AppStartup,
    val deepLinkStore: DeepLinkStore,
    val messageFactory: MessageFactory
) : BaseViewModel<Any>() {

    /**
     * Starts as an empty string, so state shows an empty screenTitle until the onStart coroutine
     * finishes.
     */
    val startDestination = MutableStateFlow("")
    val confirmationDialogState = MutableStateFlow<FilterContent?>(null)
    val loading = MutableStateFlow(false)

    /**
     * Emits again whenever any of the three flows changes. stateIn keeps the combine running for 5
     * seconds after the last subscriber leaves and serves StartDestinationUiState() until the
     * first combined value.
     */
    val state: StateFlow<StartDestinationUiState> = combine(
        startDestination, confirmationDialogState, loading
    ) { startDestination, confirmationDialogState, loading ->
        StartDestinationUiState(
            screenTitle = startDestination,
            confirmationDialogState = confirmationDialogState,
            loading = loading
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        StartDestinationUiState()
    )

    fun onStart() {
        when (StartDestinationIntent.Start) {
            StartDestinationIntent.Start -> {
                viewModelScope.launch {
                    // onStart passes a null warning with an empty title and message, so the route
                    // comes from isLoggedIn alone.
                    startDestination.value =
                        determineStartDestination(this@StartDestinationViewModel, null, "", "")
                }
            }
        }
    }

    private companion object {

        // Picks the route of the first screen; a pending warning takes precedence over the login state
        private suspend fun determineStartDestination(
            viewModel: StartDestinationViewModel,
            warning: AppWarning?,
            warningTitle: String,
            warningMessage: String
        ): String {
            if (warning != null) {
                // The warning, title and message are written into AppForceWarningArgs before the
                // warning route is returned, overwriting any values stored there earlier.
                AppForceWarningArgs.warning = warning
                AppForceWarningArgs.title = warningTitle
                AppForceWarningArgs.message = warningMessage
                return "elveZoWarning"
            }
            // Reached only without a warning: a logged-in user gets bottomBar, and anyone else
            // gets welcome.
            val isLoggedIn = viewModel.authRepository.isLoggedIn()

            return if (isLoggedIn) {
                "bottomBar"
            } else {
                "welcome"
            }
        }
    }
}
