/*
 * Keeps the settings screen's selected account, language, toggle and input text, and publishes
 * them as one SettingsState stream. The account state is loaded when the view model is created and
 * again on each Refresh event. Other events launch coroutines on viewModelScope that call the
 * session, preference or account stores. For text and preference changes, those coroutines also
 * update the matching flow.
 */
package com.welvenor.greymatterlottery.presentation.feature.settings.viewmodel

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import config.ConfigProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import language.Language
import navigation.Navigator
import preference.PreferenceOption
import repository.LotteryRepository
import session.SessionStore
import settingsapi.SettingsApi
import settingsmodel.AccountState
import settingsmodel.SettingsEvent
import settingsmodel.SettingsState
import store.AccountStore
import store.LotteryConfig
import store.PreferenceStore
import tracking.Tracker

class SettingsViewModel(
    private val repository: LotteryRepository,
    private val api: SettingsApi,
    private val tracker: Tracker,
    private val sessionStore: SessionStore,
    private val preferenceStore: PreferenceStore,
    private val accountStore: AccountStore,
    private val lotteryConfig: LotteryConfig,
    appConfig: ConfigProvider,
    private val navigator: Navigator,
    private val bottomNavigator: Navigator,
) : BaseViewModel<SettingsEvent>() {
    private val selectedItem = MutableStateFlow<AccountState?>(null)
    private val inputText = MutableStateFlow("")
    private val language = MutableStateFlow<Language?>(null)
    private val isEnabled = MutableStateFlow(false)

    /**
     * Each source is a MutableStateFlow and so always holds a value, which means combine emits as
     * soon as it is collected. Sharing stops 5 seconds after the last subscriber leaves.
     */
    val state =
        combine(
            selectedItem,
            language,
            isEnabled,
            inputText,
        ) { selected, lang, enabled, text ->
            SettingsState(
                enabled = enabled,
                lang = lang,
                item = selected,
                text = text,
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            SettingsState(),
        )

    /**
     * Property initializers above run before this block, so the flows and state already exist when
     * the first load starts.
     */
    init {
        loadSettings()
    }

    /**
     * The Job is returned so callers can wait for or cancel the load. Each call starts a new
     * coroutine, so overlapping refreshes are possible, and the one that finishes last sets
     * selectedItem.
     */
    fun loadSettings(): Job = viewModelScope.launch { fetchSettings() }

    fun onEvent(event: SettingsEvent) {
        when (event) {
            is SettingsEvent.Refresh -> loadSettings()
            is SettingsEvent.TextChanged -> {
                val text = event.text
                viewModelScope.launch { handleTextChanged(text) }
            }

            SettingsEvent.Logout -> {
                viewModelScope.launch { logout() }
            }

            is SettingsEvent.PreferenceChanged -> {
                viewModelScope.launch {
                    updatePreference(event.language, event.enabled)
                }
            }

            is SettingsEvent.AccountSelected -> {
                viewModelScope.launch { selectAccount(event.id) }
            }
        }
    }

    private suspend fun fetchSettings() {
        // Whatever the store returns replaces the current value, including null.
        selectedItem.value = accountStore.getAccountState()
    }

    private suspend fun handleTextChanged(text: String) {
        inputText.value = text
    }

    private suspend fun logout() {
        sessionStore.logout()
    }

    private suspend fun updatePreference(option: PreferenceOption, enabled: Boolean) {
        // The store is written before the flow. If setEnabled throws, isEnabled keeps its old
        // value.
        preferenceStore.setEnabled(option, enabled)
        isEnabled.value = enabled
    }

    private suspend fun selectAccount(id: String) {
        // selectedItem is not changed here; it only changes when fetchSettings reads the store
        // again.
        accountStore.selectAccount(id)
    }
}
