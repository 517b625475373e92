package welcome

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.navigation2.NavigationEvent
import navigation.Navigator
import app.navigation2.NoOpBuilder
import state.InitialStateProvider
import viewmodel2.BaseViewModel
import welcomeaction.WelcomeAction

class WelcomeViewModel(dependencies: InitialStateProvider, private val navigator: Navigator) :
  BaseViewModel<WelcomeAction>() {
  /**
   * The initial state is used both for the source value and as the starting value.
   */
  val uiState = f1.q0_2.t(
    pj.c1_2.a(dependencies.initialState()),
    viewModelScope,
    pj.x0_2.a_2.a(2),
    dependencies.initialState()
  )

  fun handleAction(action: WelcomeAction) {
    when (action) {
      // The route keeps its "{registrationButtonTitle}" placeholder unfilled.
      WelcomeAction.RegistrationClicked -> viewModelScope.launch {
        navigator.emit(
          NavigationEvent.Destination(
            "registration?registrationButtonTitle={registrationButtonTitle}",
            NoOpBuilder
          )
        )
      }

      is WelcomeAction.LinkClicked -> {
        val url = action.url
        // The url is read before launching, so the coroutine keeps the value from this action.
        viewModelScope.launch {
          navigator.emit(NavigationEvent.Link(url))
        }
      }
    }
  }
}
