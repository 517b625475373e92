/*
 * Presents draw results. The screen reports loading progress back as LoadStarted, LoadFinished and
 * LoadFailed events, and these set the loading, empty and error flows. A small combine groups
 * those three flows into VisibilityData, which is then merged with results, draw types and
 * visibility into one ResultState. Item clicks and the empty-state action start coroutines in
 * viewModelScope, while one-off events travel through a buffered channel.
 */
package com.welvenor.greymatterlottery.presentation.feature.results.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import base.BaseViewModel
import ci.lotobonheur.android.R
import com.welvenor.greymatterlottery.presentation.feature.results.model.ResultDrawTypes
import common.ErrorUiMapper
import common.ResourceProvider
import data.ResultsRepository
import domain.DrawTypesRepository
import domain.ResultsMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.NavigationArgumentParser
import navigation.Navigator
import results.ResultEvent
import results.ResultState
import results.ResultsData
import results.VisibilityData
import text.UiText
import uimodel.ErrorUiModel
import uimodel.MessageUiModel

class ResultViewModel(
    private val resultsRepository: ResultsRepository,
    private val resultsMapper: ResultsMapper,
    private val drawTypesRepository: DrawTypesRepository,
    private val navigator: Navigator,
    private val bottomNavigator: Navigator,
    private val navigationArgumentParser: NavigationArgumentParser,
    private val errorUiMapper: ErrorUiMapper,
    private val resourceProvider: ResourceProvider
) : BaseViewModel<ResultEvent>() {

    /**
     * These are public, nullable handles for results and details coroutines, and null means no job
     * is held.
     */
    var resultsJob: Job? = null
    var detailsJob: Job? = null

    /**
     * Holds PagingData typed as Any, starting empty, and is exposed read-only through
     * drawTypesFlow.
     */
    private val drawTypes = MutableStateFlow(PagingData.empty<Any>())
    val drawTypesFlow = drawTypes.asStateFlow()
    /**
     * With BUFFERED capacity, senders suspend only once the buffer is full, and receiveAsFlow
     * delivers each event to just one collector.
     */
    private val eventChannel = Channel<ResultEvent>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()
    private val isLoading = MutableStateFlow(false)
    private val resultsData = MutableStateFlow(ResultsData())
    private val drawTypesData = MutableStateFlow(ResultDrawTypes())
    private val isVisible = MutableStateFlow(false)
    private val errorState = MutableStateFlow<ErrorUiModel?>(null)
    private val emptyState = MutableStateFlow<MessageUiModel?>(null)

    private val visibilityData = combine(
        isLoading,
        errorState,
        emptyState
    ) { loading, error, empty -> VisibilityData(empty, error, loading) }

    /**
     * The empty view shows only with no error, a non-null empty message and loading finished. For
     * example, LoadFinished with zero draw types sets the message and clears loading, so showEmpty
     * becomes true unless an error is set.
     */
    val state: StateFlow<ResultState> =
        combine(
            resultsData,
            drawTypesData,
            isVisible,
            visibilityData
        ) { results, drawData, visible, dataStates ->
            val showEmpty =
                dataStates.error == null && dataStates.emptyMessage != null && !dataStates.isLoading

            ResultState(
                results,
                drawData,
                visible,
                showEmpty,
                dataStates.error,
                dataStates.emptyMessage
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = ResultState()
        )

    override fun onEvent(event: ResultEvent) {
        when (event) {
            is ResultEvent.VisibilityChanged -> isVisible.update { event.isVisible }
            is ResultEvent.ItemClicked -> {
                viewModelScope.launch {

                }
            }

            is ResultEvent.LoadFailed -> {
                val message = event.error.message
                // When the throwable has no message, the text falls back to UiText.Unknown, and
                // the event's retry action is passed to the mapper along with it.
                val text = if (message != null) UiText.Text(message, null) else UiText.Unknown
                errorState.update { errorUiMapper.map(text, event.retry) }
            }

            is ResultEvent.LoadFinished -> {
                // A drawTypeCount of 0 sets the empty message from string resources, and any other
                // count clears it, so a later load with 3 draw types hides an earlier empty view.
                isLoading.update { false }
                emptyState.update {
                    if (event.drawTypeCount == 0) {
                        MessageUiModel(resourceProvider.strings.getString(R.string.draw_results_screen_empty_message))
                    } else {
                        null
                    }
                }
            }

            ResultEvent.EmptyActionClicked -> {
                viewModelScope.launch {

                }
            }

            // While loading is true, showEmpty stays false until LoadFinished clears it.
            ResultEvent.LoadStarted -> isLoading.update { true }
        }
    }
}
