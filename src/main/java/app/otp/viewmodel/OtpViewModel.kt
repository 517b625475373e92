/*
 * Holds the OTP screen's state as four flows (static texts, error, loading and PIN input) and
 * merges them into one OtpState for the UI. User actions arrive through onEvent and are dispatched
 * to extension functions in this package. Those functions write the internal flows and emit
 * navigation events through navigator, so the internal members are what they read and write.
 */
package app.otp.viewmodel

import androidx.lifecycle.viewModelScope
import app.navigation2.NavigationEventSource
import ci.lotobonheur.android.R
import app.auth.repository.AuthRepositoryImpl
import app.screens.ErrorMapper
import app.screens.ResourcesHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import otp.flow.OtpAction
import otp.flow.OtpContent
import otp.flow.OtpPinInput
import otp.flow.OtpState
import resources.ResourceProvider
import ui.form.ErrorData
import ui.form.TextFieldData
import validation.PinValidation
import viewmodel2.BaseViewModel

class OtpViewModel(
    resourcesHolder: ResourcesHolder,
    pinValidation: PinValidation,
    internal val otpRepository: AuthRepositoryImpl,
    internal val errorMapper: ErrorMapper,
    internal val navigator: NavigationEventSource,
    internal val stringProvider: ResourceProvider,
) : BaseViewModel<OtpAction>() {
    /**
     * The texts are read once from resources when the view model is built and are never updated
     * afterwards.
     */
    private val contentState =
        MutableStateFlow(
            OtpContent(
                title = resourcesHolder.resources.getString(R.string.otp_input_screen_title),
                pinTextFieldData =
                    TextFieldData(
                        title =
                            resourcesHolder.resources.getString(R.string.otp_input_screen_pin_text_field_title),
                        placeholder = resourcesHolder.resources.getString(R.string.otp_input_screen_pin_text_field_placeholder),
                    ),
                confirmButtonText = resourcesHolder.resources.getString(R.string.otp_input_screen_confirm_button_title),
                cancelButtonText = resourcesHolder.resources.getString(R.string.otp_input_screen_cancel_button_title),
                helpLinkText = resourcesHolder.resources.getString(R.string.otp_input_screen_help_button_title),
                helpLink = resourcesHolder.resources.getString(R.string.otp_input_screen_help_link),
            )
        )

    internal val errorState = MutableStateFlow<ErrorData?>(null)
    internal val loadingState = MutableStateFlow(false)
    internal val pinState = MutableStateFlow(OtpPinInput())

    val state =
        combine(contentState, errorState, loadingState, pinState) { content, error, isLoading, input ->
            combineOtpState(content, error, isLoading, input, pinValidation)
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            OtpState(),
        )

    override fun onEvent(event: OtpAction) {
        when (event) {
            is OtpAction.OnPinUpdate -> pinState.update { OtpPinInput(pin = event.newPin) }
            is OtpAction.OnConfirmClicked -> handleOnConfirmClicked(event.msisdn, event.mno)
            OtpAction.OnCancelClicked -> handleOnCancelClicked()
            is OtpAction.OnLinkClick -> handleOnLinkClick(event.link)
        }
    }
}
