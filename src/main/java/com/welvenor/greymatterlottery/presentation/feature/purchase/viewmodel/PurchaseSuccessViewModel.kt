/*
 * Holds an optional error text for the purchase-success screen and sends its two events into
 * coroutines on viewModelScope. The public state is that error flow, shared through stateIn and
 * starting as null.
 */
package com.welvenor.greymatterlottery.presentation.feature.purchase.viewmodel

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import navigation.Navigator
import purchase.PurchaseSuccessEvent

class PurchaseSuccessViewModel(
    private val navigator: Navigator,
) : BaseViewModel<PurchaseSuccessEvent>() {
    private val errorMessage = MutableStateFlow<String?>(null)

    /**
     * Sharing stops five seconds after the last collector leaves, and null is reported until
     * errorMessage emits.
     */
    val state: StateFlow<String?> =
        errorMessage.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = null,
        )

    override fun onEvent(event: PurchaseSuccessEvent) {
        when (event) {
            is PurchaseSuccessEvent.ParamsReceived -> {
                viewModelScope.launch {

                }
            }

            PurchaseSuccessEvent.CloseClicked -> {
                viewModelScope.launch {

                }
            }
        }
    }
}
