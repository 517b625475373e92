/*
 * Backs a registration screen by keeping phone input, screen texts, error and loading in separate
 * mutable flows and merging them into one RegistrationState for the UI. Events drive every change:
 * OnGetRegistrationData fills the texts from string resources, the input events edit phoneState,
 * and the confirm and link events emit navigation events. Confirm reads whatever msisdn and
 * operator phoneState holds when its coroutine runs, so those inputs need to be set before it.
 */
package app.registration

import androidx.lifecycle.viewModelScope
import ci.lotobonheur.android.R
import domain.MsisdnValidation
import either.Either
import either.isRight
import app.navigation2.NavigationEventSource
import app.screens.ErrorMapper
import filter.matchesAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.net.URLEncoder
import app.navigation2.NavigationEvent
import registration.RegistrationContent
import registration.RegistrationEvent
import registration.RegistrationInput
import registration.RegistrationState
import ui.form.ErrorData
import ui.form.TextFieldData
import app.ticket.holder.ResourceProviderHolder
import betting.MsisdnInputRule
import usecase.SelectSmsUseCase
import viewmodel2.BaseViewModel

class RegistrationViewModel(
    private val stringResources: ResourceProviderHolder,
    private val validation: MsisdnValidation,
    private val inputRule: MsisdnInputRule,
    selectSmsUseCase: SelectSmsUseCase,
    private val errorMapper: ErrorMapper,
    private val navigator: NavigationEventSource,
) : BaseViewModel<RegistrationEvent>() {
    private val phoneState: MutableStateFlow<RegistrationInput> = MutableStateFlow(RegistrationInput())
    /**
     * Stays null until an OnGetRegistrationData event has been handled, so the UI sees no texts or
     * operator list before then.
     */
    private val screenContent: MutableStateFlow<RegistrationContent?> = MutableStateFlow(null)
    private val errorState: MutableStateFlow<ErrorData?> = MutableStateFlow(null)
    private val loading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Any change in one of the four flows recomputes the whole state. isMsisdnValid needs both
     * checks, so a number that passes validation.msisdnRule with mno still "" gives false. With
     * WhileSubscribed the combine runs only while someone collects, and collectors get an empty
     * RegistrationState() until the first combined value arrives.
     */
    val state: StateFlow<RegistrationState> = combine(
        screenContent,
        errorState,
        loading,
        phoneState,
        transform = { content, error, isLoading, input ->
            val isMsisdnValid = input.msisdn.matchesAll(listOf(validation.msisdnRule)) && input.mno.isNotEmpty()
            RegistrationState(content, error, isLoading, input, isMsisdnValid)
        }
    )
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = RegistrationState()
        )

    override fun onEvent(event: RegistrationEvent) {
        when (event) {
            RegistrationEvent.OnConfirmClicked -> viewModelScope.launch {
                // A confirm that arrives while loading is true is dropped, not queued.
                if (loading.value) return@launch
                val (msisdn, mno) = phoneState.value
                // Each value is URL-encoded so that a slash or space cannot split or break the
                // route segments, for example "+225 07" becomes "%2B225+07". launchSingleTop stops
                // repeated taps from stacking copies of the verification screen.
                navigator.emit(NavigationEvent.Destination(destination = "ussdVerification/${URLEncoder.encode(msisdn, "UTF-8")}/${URLEncoder.encode(mno, "UTF-8")}") { launchSingleTop = true })
            }

            is RegistrationEvent.OnGetRegistrationData -> viewModelScope.launch {
                // The operator list is a fixed set of three names wrapped in Either.Right, and the
                // block uses it as mobileOperators.
                Either.Right(listOf("MOOV", "MTN", "ORANGE")).isRight { mobileOperators ->
                    screenContent.update {
                        val resourceProvider = stringResources.source
                        // The previous content is ignored and replaced as a whole, so handling the
                        // event again rebuilds every text. The button title from the event wins
                        // over the default resource only when it is not null.
                        RegistrationContent(
                            title = resourceProvider.getString(R.string.registration_screen_title),
                            msisdnTextFieldData = TextFieldData(
                                title = resourceProvider.getString(R.string.registration_screen_phone_text_field_title),
                                placeholder = resourceProvider.getString(R.string.registration_screen_phone_text_field_placeholder)
                            ),
                            mnoTextFieldData = TextFieldData(
                                title = resourceProvider.getString(R.string.registration_screen_mobile_operator_menu_title),
                                placeholder = resourceProvider.getString(R.string.registration_screen_mobile_operator_placeholder)
                            ),
                            confirmButtonText = event.buttonTitle
                                ?: resourceProvider.getString(R.string.registration_screen_confirm_button_title),
                            helpLinkText = resourceProvider.getString(R.string.registration_screen_help_button_title),
                            helpLink = resourceProvider.getString(R.string.registration_screen_help_link),
                            mobileOperators = mobileOperators
                        )
                    }
                }
            }

            is RegistrationEvent.OnMnoItemClicked -> phoneState.update {
                // Any operator string is taken as is; only the combined state checks that it is
                // non-empty.
                it.copy(mno = event.newMno)
            }

            is RegistrationEvent.OnMsisdnUpdate -> {
                // Input that fails inputRule.msisdnRule is ignored and the previous msisdn
                // stays, so phoneState only ever holds text that passed this rule.
                if (event.newMsisdn.matchesAll(listOf(inputRule.msisdnRule))) {
                    phoneState.update { it.copy(msisdn = event.newMsisdn) }
                }
            }

            is RegistrationEvent.OnLinkClick -> viewModelScope.launch {
                // The link from the event is forwarded unchanged as a navigation event.
                navigator.emit(NavigationEvent.Link(event.link))
            }
        }
    }
}
