/*
 * Prepares the state for an OTP entry screen. Labels for the title, PIN field, confirm and help
 * buttons and the help link are read from resources once at construction and held in a flow beside
 * flows for the PIN, the loading flag and the error state. combine merges these four through
 * otpCombiner, built with the error mapper, into one OtpState that is shared while collected. The
 * validator arrives as DefaultOtpValidator but is kept as the OtpValidator type.
 */
package com.welvenor.greymatterlottery.presentation.feature.otp.viewmodel

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import ci.lotobonheur.android.R
import domain.OtpRepository
import errors.ErrorMapper
import formatting.PinFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import navigation.Navigator
import otp.OtpErrorState
import otp.OtpEvent
import otp.OtpState
import otp.OtpTexts
import otpstate.otpCombiner
import strings.ResourceProvider
import textfield.PinTextFieldStrings
import timing.OtpTimer
import validation.DefaultOtpValidator
import validation.OtpValidator

class OtpViewModel(
    resources: ResourceProvider,
    errorMapper: ErrorMapper,

    private val repository: OtpRepository,
    private val timer: OtpTimer,
    private val formatter: PinFormatter,
    private val navigator: Navigator,
    validator: DefaultOtpValidator
) : BaseViewModel<OtpEvent>() {

    /**
     * Shadowing the constructor parameter with an interface-typed property binds later uses in
     * this class to OtpValidator rather than to the concrete class.
     */
    private val validator: OtpValidator = validator

    private val texts = MutableStateFlow(
        OtpTexts(
            screenTitle = resources.getString(R.string.otp_input_screen_title),
            pinTextFieldStrings = PinTextFieldStrings(
                title = resources.getString(R.string.otp_input_screen_pin_text_field_title),
                placeholder = resources.getString(
                    R.string.otp_input_screen_pin_text_field_placeholder
                )
            ),
            confirmButtonTitle = resources.getString(R.string.otp_input_screen_confirm_button_title),
            helpButtonTitle = resources.getString(R.string.otp_input_screen_help_button_title),
            helpLink = resources.getString(R.string.otp_input_screen_help_link)
        )
    )
    /**
     * Starts as null rather than empty text, so the combiner receives null until a PIN value is
     * set.
     */
    private val pinState = MutableStateFlow<String?>(null)
    private val isLoading = MutableStateFlow(false)
    private val errorState = MutableStateFlow(OtpErrorState())

    /**
     * Subscribers see OtpState() until the first combined value arrives, and upstream stops 5000
     * ms after the last subscriber leaves.
     */
    val state = combine(
        texts,
        pinState,
        isLoading,
        errorState,
        otpCombiner(errorMapper)
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), OtpState())
}
