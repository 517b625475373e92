/*
 * Holds the welcome screen's state and turns its two intents into launched coroutines: Continue
 * calls navigateToBottomBar, and OpenLink calls openLink with the intent's URL.
 */
package com.welvenor.greymatterlottery.presentation.feature.welcome.viewmodel

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import navigation.WelcomeNavigator
import welcomestate.WelcomeState
import welcomestate.WelcomeStateProvider
import welcomeui.WelcomeIntent
import welcomeui.WelcomeIntent.Continue
import welcomeui.WelcomeIntent.OpenLink

class WelcomeViewModel(
    stateProvider: WelcomeStateProvider,
    val navigator: WelcomeNavigator
) : BaseViewModel<WelcomeIntent>() {

    /**
     * The upstream MutableStateFlow is referenced nowhere else, so this state never changes after
     * construction. provideState is called twice: once to seed that flow and once for the initial
     * value of stateIn.
     */
    val state: StateFlow<WelcomeState> = MutableStateFlow(stateProvider.provideState())
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), stateProvider.provideState())

    fun onIntent(intent: WelcomeIntent) {
        when (intent) {
            Continue -> {
                viewModelScope.launch {
                    navigateToBottomBar()
                }
            }

            is OpenLink -> viewModelScope.launch {
                openLink(intent.url)
            }
        }
    }
}
