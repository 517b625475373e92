/*
 * Drives the registration form: operator and number edits update a RegistrationForm held in a
 * flow. That form is merged with operator data, the error and the submit flag into one
 * RegistrationState. Validation runs inside combine, so the button-enabled flag is recomputed from
 * msisdn and mno whenever any of the four sources changes. Submit, link and error-shown events
 * each start a coroutine in viewModelScope.
 */
package com.welvenor.greymatterlottery.presentation.feature.registration.viewmodel

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import common.ErrorUiMapper
import config.ConfigProvider
import form.MnoData
import form.RegistrationEvent
import form.RegistrationForm
import form.RegistrationState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.Navigator
import preferences.AppPreferences
import registration.RegistrationRepository
import uimodel.ErrorUiModel
import validation.RegistrationValidator

class RegistrationViewModel(
    private val registrationRepository: RegistrationRepository,
    private val phoneValidator: RegistrationValidator,
    private val preferences: AppPreferences,
    private val configProvider: ConfigProvider,
    private val errorUiMapper: ErrorUiMapper,
    private val navigator: Navigator
) : BaseViewModel<RegistrationEvent>() {

    private val msisdnState = MutableStateFlow(RegistrationForm())
    private val mnoState = MutableStateFlow<MnoData?>(null)
    private val errorState = MutableStateFlow<ErrorUiModel?>(null)
    private val isSubmitting = MutableStateFlow(false)

    /**
     * phoneValidator.isValid also runs on emissions caused only by errorState or isSubmitting, so
     * it has to stay cheap and free of side effects.
     */
    val state: StateFlow<RegistrationState> =
        combine(mnoState, errorState, isSubmitting, msisdnState) { mno, error, loading, msisdn ->
            val isButtonEnabled = phoneValidator.isValid(msisdn.msisdn, msisdn.mno)
            RegistrationState(
                mno,
                error,
                loading,
                msisdn,
                isButtonEnabled
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = RegistrationState()
        )

    override fun onEvent(event: RegistrationEvent) {
        when (event) {
            RegistrationEvent.SubmitClicked -> {
                viewModelScope.launch {

                }
            }

            is RegistrationEvent.LinkClicked -> {
                viewModelScope.launch {

                }
            }

            is RegistrationEvent.MnoChanged -> {
                // update applies the copy atomically, so a concurrent msisdn edit is not lost.
                msisdnState.update { it.copy(mno = event.value) }
            }

            is RegistrationEvent.MsisdnChanged -> {
                // Input longer than 10 characters is dropped, not truncated: an 11-character value
                // leaves the previous msisdn unchanged. Length counts characters, not digits.
                if (event.value.length <= 10) {
                    msisdnState.update { it.copy(msisdn = event.value) }
                }
            }

            is RegistrationEvent.ErrorShown -> {
                viewModelScope.launch {

                }
            }
        }
    }
}
