/*
 * Builds one screen state for the play feature from three private flows: the item list, a loading
 * flag and an error. A change to any of them yields a new PlayState through combine, and stateIn
 * shares that state in viewModelScope while collectors exist. Each handled event in onEvent starts
 * a coroutine in viewModelScope, so the work is cancelled when the view model is cleared.
 */
package com.welvenor.greymatterlottery.presentation.feature.play.viewmodel

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.welvenor.greymatterlottery.presentation.feature.play.model.UiPlayItem
import common.ErrorUiMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import navigation.NavigationArgumentParser
import navigation.Navigator
import play.PlayEvent
import play.PlayState
import repository.PlayRepository
import service.LotteryService
import session.SessionState
import uimodel.ErrorUiModel

class PlayViewModel(
    private val sessionState: SessionState,
    private val playRepository: PlayRepository,
    private val lotteryService: LotteryService,
    private val errorUiMapper: ErrorUiMapper,
    private val navigator: Navigator,
    private val navigationArgumentParser: NavigationArgumentParser,
) : BaseViewModel<PlayEvent>() {
    private val isLoading = MutableStateFlow(false)
    /**
     * Null means no list has been set yet, which is distinct from an empty list.
     */
    private val items = MutableStateFlow<List<UiPlayItem>?>(null)
    private val errorMessage = MutableStateFlow<ErrorUiModel?>(null)

    /**
     * All three sources start with a value, so combine emits at once; WhileSubscribed(5000) keeps
     * the upstream alive for five seconds after the last collector leaves.
     */
    val state: StateFlow<PlayState> =
        combine(items, isLoading, errorMessage) { data, loading, message ->
            PlayState(data, loading, message)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = PlayState(),
        )

    init {
        viewModelScope.launch {

        }
    }

    override fun onEvent(event: PlayEvent) {
        when (event) {
            PlayEvent.Refresh -> {
                viewModelScope.launch {

                }
            }

            is PlayEvent.ItemClicked -> {
                viewModelScope.launch {

                }
            }
        }
    }
}
