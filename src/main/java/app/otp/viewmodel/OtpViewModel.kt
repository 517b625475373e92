package app.otp.viewmodel

import androidx.lifecycle.viewModelScope
import app.navigation2.NavigationEventSource
import ci.lotobonheur.android.R
import feature.OtpErrorHandler
import feature.OtpScreenResources
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import mapper.ErrorMapper
import otp.flow.OtpAction
import otp.flow.OtpContent
import otp.flow.OtpPinInput
import otp.flow.OtpState
import repository.OtpRepository
import resources.ResourceProvider
import ui.form.ErrorData
import ui.form.TextFieldData
import validation.PinValidationDependencies
import viewmodel2.BaseViewModel

/**
 * Holds the OTP screen state. The action handlers are extension functions that update the flows
 * exposed as internal here.
 */
class OtpViewModel(
    screen: OtpScreenResources,
    dependencies: PinValidationDependencies,
    internal val otpRepository: OtpRepository,
    internal val errorMapper: ErrorMapper,
    private val otpErrorHandler: OtpErrorHandler,
    internal val navigator: NavigationEventSource,
    internal val stringProvider: ResourceProvider,
) : BaseViewModel<OtpAction>() {
    /**
     * Texts are read once at construction and are not updated afterwards.
     */
    private val contentState =
        MutableStateFlow(
            OtpContent(
                title = screen.resources(R.string.otp_input_screen_title),
                pinTextFieldData =
                    TextFieldData(
                        title =
                            screen.resources(R.string.otp_input_screen_pin_text_field_title),
                        placeholder = screen.resources(R.string.otp_input_screen_pin_text_field_placeholder),
                    ),
                confirmButtonText = screen.resources(R.string.otp_input_screen_confirm_button_title),
                cancelButtonText = screen.resources(R.string.otp_input_screen_cancel_button_title),
                helpLinkText = screen.resources(R.string.otp_input_screen_help_button_title),
                helpLink = screen.resources(R.string.otp_input_screen_help_link),
            )
        )

    /**
     * Null means no screen error is shown.
     */
    internal val errorState = MutableStateFlow<ErrorData?>(null)
    internal val loadingState = MutableStateFlow(false)
    internal val pinState = MutableStateFlow(OtpPinInput())

    /**
     * Any change to one of the four flows produces a new OtpState. OtpState() is emitted until the
     * first combined value arrives. WhileSubscribed(5_000) keeps the upstream running for 5
     * seconds after the last collector leaves, so a short gap such as a configuration change does
     * not restart it.
     */
    val state =
        combine(contentState, errorState, loadingState, pinState) { content, error, isLoading, input ->
            combineOtpState(content, error, isLoading, input, dependencies)
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            OtpState(),
        )
}
