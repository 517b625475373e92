/*
 * Holds the Results tab's state. paginate requests a set of results from the repository and
 * collects two flows in separate jobs: one maps each page to ResultItem and publishes it to
 * results, the other keeps the latest draw types for the filter screen. The screen reports paging
 * load states through onEvent, which derives the loading, empty and error flags from them.
 * One-shot events such as FiltersCleared reach the screen through a buffered channel.
 */
package app.results.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.gamemodel.DrawResult
import app.navigation2.NavigationArgsCodec
import app.navigation2.NavigationEventSource
import app.results2.ResultItemMapper
import app.results2.FilterStateFactory
import app.screens.ErrorMapper
import app.screens.ResourcesHolder
import ci.lotobonheur.android.R
import com.welvenor.greymatterlottery.presentation.feature.results.model.ResultDrawTypes
import drawresults.ResultsUiState
import either.Error
import gamerepository.GameRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.ResultItem
import ui.form.EmptyData
import ui.form.ErrorData
import viewmodel2.BaseViewModel

/**
 * The Results tab: the server's draw results, paged by week, under a top bar whose action opens the
 * filter or clears it.
 */
class ResultViewModel(
    private val resultsRepository: GameRepository,
    private val resultItemMapper: ResultItemMapper,
    internal val filterStateFactory: FilterStateFactory,
    internal val navigator: NavigationEventSource,
    internal val filterNavigator: NavigationEventSource,
    internal val navArgsCodec: NavigationArgsCodec,
    private val errorUiMapper: ErrorMapper,
    private val resourceProvider: ResourcesHolder,
) : BaseViewModel<ResultEvent>() {

    /**
     * Kept so that the previous request's collectors can be cancelled before paginate starts new
     * ones.
     */
    internal var paginationJob: Job? = null
    internal var drawTypesJob: Job? = null

    /**
     * Starts from the factory's state for no filter.
     */
    internal val uiStateFlow = MutableStateFlow(filterStateFactory.toScreenState(null))
    val uiState: StateFlow<ResultsUiState> = uiStateFlow.asStateFlow()

    /**
     * Null until the first page arrives. filterNotNull keeps collectors waiting instead of giving
     * them a placeholder.
     */
    private val resultsFlow = MutableStateFlow<PagingData<ResultItem>?>(null)
    val results: Flow<PagingData<ResultItem>> = resultsFlow.filterNotNull()

    /**
     * The draw types of the last response, handed to the filter screen.
     */
    internal val drawTypes = MutableStateFlow(ResultDrawTypes())

    /**
     * Buffered, so sending does not suspend while no collector is active, up to the channel's
     * default capacity.
     */
    internal val eventChannel = Channel<ResultEvent>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    private val isLoadingFlow = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = isLoadingFlow.asStateFlow()
    private val errorFlow = MutableStateFlow<ErrorData?>(null)
    val error: StateFlow<ErrorData?> = errorFlow.asStateFlow()
    private val emptyFlow = MutableStateFlow<EmptyData?>(null)
    val empty: StateFlow<EmptyData?> = emptyFlow.asStateFlow()

    /**
     * Pages the results of [request]: the weeks go to [results], the draw types of each response to
     * [drawTypes]. The callers cancel the jobs of the previous request first.
     */
    internal fun paginate(request: DrawResult) {
        // One repository call yields both the result pages and the static data that carries the
        // draw types.
        val pagination = resultsRepository.getDrawResults(request)
        // Each response's draw types replace the previous value.
        drawTypesJob = viewModelScope.launch {
            pagination.resultsStaticData.collect { data -> drawTypes.value = ResultDrawTypes(data.drawTypes) }
        }
        // cachedIn is given this job's coroutine scope, so the cached pages last only as long as
        // paginationJob. Cancelling the job drops them.
        paginationJob = viewModelScope.launch {
            pagination.results
                .map { page -> page.map(resultItemMapper::map) }
                .cachedIn(this)
                .collect { resultsFlow.value = it }
        }
    }

    override fun onEvent(event: ResultEvent) {
        // FiltersCleared only travels from the view model to the screen, so when it arrives here
        // it does nothing.
        when (event) {
            // Only the loading flag changes. The error and empty flags keep their values until the
            // load finishes or fails.
            ResultEvent.LoadStarted -> isLoadingFlow.update { true }

            is ResultEvent.LoadFinished -> {
                isLoadingFlow.update { false }
                errorFlow.update { null }
                // For example, a count of 0 shows the empty message, while a count of 3 clears it.
                emptyFlow.update {
                    if (event.itemCount == 0) {
                        EmptyData(resourceProvider.resources.getString(R.string.draw_results_screen_empty_message))
                    } else {
                        null
                    }
                }
            }

            is ResultEvent.LoadFailed -> {
                // The empty flag is left as it was; only the loading and error flags change.
                isLoadingFlow.update { false }
                val message = event.error.message
                errorFlow.update {
                    // A throwable with no message is mapped as an unknown error. Otherwise its
                    // message is passed on.
                    errorUiMapper.mapError(if (message != null) Error.ErrorMessage(message) else Error.Unknown) {
                        // The retry action removes the error first, then asks paging to reload,
                        // which sends LoadStarted again.
                        errorFlow.update { null }
                        event.retry()
                    }
                }
            }

            // Runs in viewModelScope, so the work stops when the view model is cleared.
            ResultEvent.FilterTopBarActionClicked -> viewModelScope.launch { handleOnFilterTopBarActionClicked() }

            is ResultEvent.FiltersCleared -> Unit
        }
    }
}
