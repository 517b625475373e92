/*
 * Drives a logout confirmation screen by exposing a state read from the resources and turning two
 * user actions into navigation. Home only navigates up. Settings runs both steps in one coroutine:
 * it clears the user data first and only then emits the move to registration, so the clear
 * finishes before the screen changes.
 */
package app.logout.viewmodel

import androidx.lifecycle.viewModelScope
import api.LogoutWarningResources
import app.model.Route
import app.navigation2.NavigationEvent
import app.navigation2.NavigationEventSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import usecase.ClearUserDataUseCase
import viewmodel2.BaseViewModel

class LogoutWarningViewModel(
    resources: LogoutWarningResources,
    private val clearUserData: ClearUserDataUseCase,
    private val navigator: NavigationEventSource,
) : BaseViewModel<Route>() {

    /**
     * The wrapped MutableStateFlow is not kept anywhere, so the state stays at the value read when
     * the view model is built. stateIn shares that value while the state is collected and stops 5
     * seconds after the last subscriber leaves.
     */
    val uiState = MutableStateFlow(resources.currentState()).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = resources.currentState()
    )

    fun onUserAction(action: Route) {
        when (action) {
            // Logout cancelled
            Route.Home -> {
                viewModelScope.launch {
                    navigator.emit(NavigationEvent.NavigateUp)
                }
            }

            // Logout confirmed: clear the user's data, then open registration with the bottom bar removed from the back stack
            Route.Settings -> {
                viewModelScope.launch {
                    clearUserData()
                    navigator.emit(
                        NavigationEvent.Destination("registration") {
                            popUpTo("bottomBar") { inclusive = true }
                        }
                    )
                }
            }
        }
    }
}
