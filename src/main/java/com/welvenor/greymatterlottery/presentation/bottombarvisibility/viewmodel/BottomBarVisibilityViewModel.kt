/*
 * Holds whether the bottom bar is shown, starting as visible. Callers write bottomBarVisibleState
 * directly, and observers collect bottomBarVisibleFlow, which mirrors it and keeps sharing for
 * five seconds after the last collector leaves.
 */
package com.welvenor.greymatterlottery.presentation.bottombarvisibility.viewmodel

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import bottombar.BottomBarVisibilityEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class BottomBarVisibilityViewModel :
    BaseViewModel<BottomBarVisibilityEvent>() {

    val bottomBarVisibleState: MutableStateFlow<Boolean> = MutableStateFlow(true)

    val bottomBarVisibleFlow: StateFlow<Boolean> =
        bottomBarVisibleState.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = true
        )
}
