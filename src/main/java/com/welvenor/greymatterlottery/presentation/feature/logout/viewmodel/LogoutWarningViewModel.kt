/*
 * Backs a logout warning screen: it exposes a read-only state seeded from the dependencies'
 * initial state, and turns Confirm and Dismiss events into coroutines in the view model scope that
 * run confirmLogout or dismissLogout; any other event is ignored.
 */
package com.welvenor.greymatterlottery.presentation.feature.logout.viewmodel

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import domain.ClearUserDataUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logoutactions.confirmLogout
import logoutactions.dismissLogout
import logoutevents.LogoutWarningEvent
import logoutwarning.LogoutWarningDependencies
import navigation.Navigator

class LogoutWarningViewModel(
    dependencies: LogoutWarningDependencies,
    private val clearUserData: ClearUserDataUseCase,
    private val navigator: Navigator
) : BaseViewModel<LogoutWarningEvent>() {

    /**
     * Upstream stays active only while collected and stops 5000 ms after the last collector
     * leaves; initialState() is called twice, once for the source and once as the first value.
     */
    val state = MutableStateFlow(dependencies.initialState())
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), dependencies.initialState())

    override fun onEvent(event: LogoutWarningEvent) {
        when (event) {
            LogoutWarningEvent.Confirm -> viewModelScope.launch { confirmLogout() }
            LogoutWarningEvent.Dismiss -> viewModelScope.launch { dismissLogout() }
            else -> {}
        }
    }
}
