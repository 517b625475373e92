/*
 * Holds the welcome screen state and turns welcome actions into navigation events on the
 * navigator, launching each emit in its own viewModelScope coroutine. uiState wraps a
 * MutableStateFlow seeded with a screen from screenFactory. No code writes to that flow, so the
 * state stays at its initial screen. createWelcomeScreen runs twice, once for the flow's seed and
 * once for stateIn's initial value.
 */
package welcome

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.navigation2.NavigationEvent
import app.navigation2.NavigationEventSource
import app.navigation2.NoOpBuilder
import app.screens.ScreenFactory
import viewmodel2.BaseViewModel
import welcomeaction.WelcomeAction

class WelcomeViewModel(screenFactory: ScreenFactory, private val navigator: NavigationEventSource) :
  BaseViewModel<WelcomeAction>() {
  val uiState = MutableStateFlow(screenFactory.createWelcomeScreen()).stateIn(
    viewModelScope,
    SharingStarted.WhileSubscribed(),
    screenFactory.createWelcomeScreen()
  )

  fun handleAction(action: WelcomeAction) {
    when (action) {
      // Without the optional title, registration shows its own button title.
      WelcomeAction.RegistrationClicked -> viewModelScope.launch {
        navigator.emit(
          NavigationEvent.Destination(
            "registration",
            NoOpBuilder
          )
        )
      }

      is WelcomeAction.LinkClicked -> {
        viewModelScope.launch {
          // Passes the clicked URL through unchanged.
          navigator.emit(NavigationEvent.Link(action.url))
        }
      }
    }
  }
}
