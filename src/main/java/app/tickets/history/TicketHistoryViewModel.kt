/*
 * Drives a paged ticket-history screen by turning a winnings-only flag into a stream of UI-ready
 * ticket pages and a combined screen state. After StartEvent, every value of showWinningsOnly
 * triggers reloadTicketHistory. That cancels the previous load, looks up the msisdn, and either
 * asks for navigation to the start or collects mapped pages into historyData. The screen reports
 * loading, errors, item counts and initial-load progress back through handleEvent. Those reports
 * update private flows that uiState combines. Without StartEvent, only RefreshEvent loads any
 * tickets.
 */
package app.tickets.history

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.gamemodel.TicketHistory
import app.screens.ErrorMapper
import drawdates.UiTicketHistoryMapper
import gamerepository.GameRepository
import ci.lotobonheur.android.R
import either.Either
import either.Error
import ui.form.EmptyData
import ui.form.ErrorData
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import resources.ResourceProvider
import app.tickets.history2.ContentEvent
import app.tickets.history2.TicketHistoryState
import app.tickets.history2.UiTicketHistory
import usecase.CartRepository
import usecase.NavigateToStartUseCase
import viewmodel2.BaseViewModel

class TicketHistoryViewModel(
    private val gameRepository: GameRepository,
    private val ticketMapper: UiTicketHistoryMapper,
    internal val getMsisdn: CartRepository,
    internal val navigateToStart: NavigateToStartUseCase,
    internal val errorMapper: ErrorMapper,
    internal val resourceProvider: ResourceProvider
) :
    BaseViewModel<ContentEvent>() {

    /**
     * Buffered so sends can queue before a collector exists; receiveAsFlow delivers each event to
     * only one collector.
     */
    private val actions = Channel<ContentEvent>(capacity = Channel.BUFFERED)
    val actionFlow = actions.receiveAsFlow()

    /**
     * Starts empty and is replaced whole with each PagingData emitted by the active load.
     */
    val historyData: MutableStateFlow<PagingData<UiTicketHistory>> = MutableStateFlow(PagingData.empty())

    val historyFlow = historyData
        .asStateFlow()

    private val isLoading = MutableStateFlow(false)
    private val error = MutableStateFlow<ErrorData?>(null)
    private val showWinningsOnly = MutableStateFlow(false)
    private val emptyMessage = MutableStateFlow<EmptyData?>(null)
    private val isInitialLoadDone = MutableStateFlow(false)

    /**
     * Recomputed whenever any of the five flows changes; for example, showWinningsOnly true picks
     * the show-all title resource, false the show-winnings one. WhileSubscribed(2000) keeps this
     * running for two seconds after the last subscriber leaves.
     */
    val uiState = combine(
        showWinningsOnly,
        error,
        emptyMessage,
        isLoading,
        isInitialLoadDone
    ) { showWinning, error, emptyData, isLoading, isInitialLoadDone ->
        val filterTitle =
            if (showWinning) R.string.tickets_screen_filter_show_all_title else R.string.tickets_screen_filter_show_winings_title
        // The top bar is hidden while isLoading is true, which LoadingEvent sets and
        // OnLoadingFinished clears.
        TicketHistoryState(
            toolbarTitle = filterTitle,
            isTopBarVisible = !isLoading,
            isFilterEnabled = isInitialLoadDone,
            error = error,
            emptyContentData = emptyData
        )
    }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(2000L),
            initialValue = TicketHistoryState()
        )

    /**
     * Each page's items go through ticketMapper. cachedIn keeps the mapped pages in
     * viewModelScope, so collecting them again does not refetch.
     */
    private suspend fun collectTicketHistory(
        msisdn: String,
        showWinning: Boolean
    ) {
        // Collects in the caller's coroutine, so cancelling loadJob stops this filter's pages.
        gameRepository.getTicketHistory(TicketHistory(msisdn, winningOnly = showWinning))
            .map { page -> page.map(ticketMapper::map) }
            .cachedIn(viewModelScope)
            .collect { historyData.value = it }
    }

    private suspend fun loadTicketHistory(showWinning: Boolean) {
        // On Left, this only sends the start-navigation event and loads nothing. On Right, the
        // value is unwrapped twice to reach the msisdn string.
        when (val result = getMsisdn()) {
            is Either.Left -> navigateToStart.event.trySend(Unit)
            is Either.Right -> collectTicketHistory(result.value.value, showWinning)
        }
    }

    /**
     * Tracks only loads started by reloadTicketHistory.
     */
    private var loadJob: Job? = null

    private fun reloadTicketHistory(showWinning: Boolean) {
        // Cancelling first stops the old filter's collection, so its pages cannot overwrite
        // historyData after the new filter's pages arrive.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            loadTicketHistory(showWinning)
        }
    }

    fun handleEvent(event: ContentEvent) {
        when (event) {
            ContentEvent.StartEvent -> {
                // Reload the tickets every time the winnings filter changes
                showWinningsOnly.onEach {
                    reloadTicketHistory(it)
                }.launchIn(viewModelScope)
            }

            is ContentEvent.OnErrorOccurred -> {
                // The throwable's message becomes ErrorMessage. A null message falls back to
                // Unknown.
                val baseError = event.error.message?.let { Error.ErrorMessage(it) } ?: Error
                    .Unknown
                // The ErrorData built by errorMapper carries the click action, so the error view
                // can react to taps.
                error.update {
                    errorMapper.mapError(
                        baseError,
                        event.onErrorClick
                    )
                }
            }

            is ContentEvent.OnLoadingFinished -> {
                // Finishing a load also clears any earlier error and shows the top bar again.
                isLoading.value = false
                error.value = null
                // An item count of 0 sets the empty-screen text. Any other count clears it.
                if (event.itemCount == 0) emptyMessage.value =
                    EmptyData(resourceProvider.getString(R.string.tickets_screen_empty_message)) else emptyMessage.value =
                    null
            }

            is ContentEvent.OnInitialLoadingUpdate -> {
                // This controls whether the filter is enabled in uiState.
                isInitialLoadDone.value = event.isInitialLoadDone
            }

            ContentEvent.RefreshEvent -> {
                // This reload runs in its own coroutine, not through loadJob, so it does not
                // cancel a load already running.
                viewModelScope.launch { loadTicketHistory(showWinningsOnly.value) }
            }

            ContentEvent.LoadingEvent -> {
                // This hides the top bar until OnLoadingFinished arrives.
                isLoading.value = true
            }
        }
    }

}
