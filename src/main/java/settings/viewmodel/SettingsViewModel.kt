/*
 * Backs the settings tab with one state flow: it is built once at creation from string resources
 * and stored settings, then updated as the user switches pushes or picks an operator. Push changes
 * are stored locally first and then sent through the use case, with loading and a retryable error
 * kept in the state. The number row and the links only emit navigation events: the first on the
 * main navigator, the others on the bottom navigator.
 */
package settings.viewmodel

import androidx.lifecycle.viewModelScope
import app.auth.repository.AuthRepositoryImpl
import app.consent.AdvertisingConsentHandler
import app.consent.GamePlayConsentHandler
import app.info.InfoRepositoryImpl
import app.navigation2.NavigationEvent
import app.navigation2.NavigationEventSource
import app.notification.SetPushSettingInfoUseCase
import app.notifications2.ConsentType
import app.preferences.PreferenceKey
import app.screens.ErrorMapper
import app.settings.ui.LinkData
import app.settings.ui.NotificationItem
import app.settings.ui.SettingState
import app.settings.ui.SettingsContent
import app.settings.ui.SettingsEvent
import ci.lotobonheur.android.R
import either.Either
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import resources.ResourceProvider
import ui.form.TextFieldData
import viewmodel2.BaseViewModel

/**
 * The settings tab: the session's number and operator, the two push categories, the links and
 * the app version.
 */
class SettingsViewModel(
    private val resources: ResourceProvider,
    private val authRepository: AuthRepositoryImpl,
    private val infoRepository: InfoRepositoryImpl,
    private val setPushSettingInfo: SetPushSettingInfoUseCase,
    private val errorMapper: ErrorMapper,
    private val navigator: NavigationEventSource,
    private val bottomNavigator: NavigationEventSource,
) : BaseViewModel<SettingsEvent>() {

    /**
     * Starts with the default SettingState until init replaces it.
     */
    private val state = MutableStateFlow(SettingState())
    val uiState: StateFlow<SettingState> = state

    /**
     * Reads the app version once and passes it into both the content and the state.
     */
    init {
        val appVersion = resources.getString(R.string.settings_screen_app_version)
        // mnoInput reads the same key that OnMnoItemClicked writes; with nothing stored it is "".
        state.update {
            SettingState(
                isLoading = false,
                content = content(appVersion),
                mnoInput = authRepository.keyValueStorage.get(PreferenceKey.MnoKey.instance, ""),
                appVersion = appVersion,
            )
        }
    }

    /**
     * The number field shows the stored number as its placeholder; the operator list is fixed at
     * three names.
     */
    private fun content(appVersion: String) = SettingsContent(
        topBarTitle = resources.getString(R.string.settings_screen_title),
        mnoTitle = resources.getString(R.string.settings_screen_mno_title),
        msisdnTextFieldData = TextFieldData(
            title = resources.getString(R.string.settings_screen_msisdn_title),
            placeholder = authRepository.loadUssd(),
        ),
        notificationTitle = resources.getString(R.string.settings_screen_notifications_title),
        notificationItems = notificationItems(),
        mobileOperators = listOf("MOOV", "MTN", "ORANGE"),
        links = listOf(
            LinkData(resources.getString(R.string.settings_screen_help_title), resources.getString(R.string.settings_screen_help_link)),
            LinkData(resources.getString(R.string.settings_screen_terms_title), resources.getString(R.string.settings_screen_terms_link)),
        ),
        appVersion = appVersion,
    )

    /**
     * Reads both push settings at call time, so calling it again reflects what was just stored;
     * each switch reports back through onEvent.
     */
    private fun notificationItems() = listOf(
        NotificationItem(
            title = resources.getString(R.string.settings_screen_notification_game_play_title),
            description = resources.getString(R.string.settings_screen_notification_game_play_description),
            onSwitcherChanged = GamePlayConsentHandler(::onEvent),
            isEnabled = infoRepository.getPushSetting(ConsentType.GAME_PLAY),
        ),
        NotificationItem(
            title = resources.getString(R.string.settings_screen_notification_advertising_title),
            description = resources.getString(R.string.settings_screen_notification_advertising_description),
            onSwitcherChanged = AdvertisingConsentHandler(::onEvent),
            isEnabled = infoRepository.getPushSetting(ConsentType.ADVERTISING),
        ),
    )

    override fun onEvent(event: SettingsEvent) {
        when (event) {
            // The number row leads to the logout warning.
            SettingsEvent.OnMsisdnClicked -> viewModelScope.launch {
                navigator.emit(NavigationEvent.Destination("logoutWarning"))
            }
            is SettingsEvent.OnNotificationSwitcherClicked -> {
                // Stored first so that the rebuilt items show the new value, then sent to the
                // server.
                infoRepository.setPushSetting(event.category, event.isChecked)
                // Only the notification items are rebuilt; the rest of the content is kept.
                state.update { it.copy(content = it.content?.copy(notificationItems = notificationItems())) }
                sendPushSettings()
            }
            is SettingsEvent.OnMnoItemClicked -> {
                // Written to storage and to the state, so the choice shows at once and the next
                // init reads it back.
                authRepository.keyValueStorage.put(PreferenceKey.MnoKey.instance, event.newMno)
                state.update { it.copy(mnoInput = event.newMno) }
            }
            is SettingsEvent.OnLinkClick -> viewModelScope.launch {
                // Links go through the bottom navigator, not the main one.
                bottomNavigator.emit(NavigationEvent.Link(event.link))
            }
            // Back presses are ignored here.
            SettingsEvent.OnBackPressed -> Unit
        }
    }

    private fun sendPushSettings() {
        viewModelScope.launch {
            // isLoading stays true for the duration of the call.
            state.update { it.copy(isLoading = true) }
            val result = setPushSettingInfo.invoke()
            // Only a Left is mapped; a Right leaves error null, which clears any earlier error.
            state.update {
                it.copy(
                    isLoading = false,
                    error = (result as? Either.Left)?.let { failure ->
                        errorMapper.mapError(failure.error) {
                            // The retry clears the error before sending again, and each retry
                            // starts a new coroutine.
                            state.update { s -> s.copy(error = null) }
                            sendPushSettings()
                        }
                    },
                )
            }
        }
    }
}
