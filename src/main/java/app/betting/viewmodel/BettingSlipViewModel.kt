package app.betting.viewmodel

import app.betting.model.BettingItem
import app.betting.model.BettingMultipleSelection
import app.betting.model.BettingNumberFieldState
import app.betting.model.BettingSlipEvent
import app.betting.model.BettingSlipEvent2
import app.betting.model.BettingSlipViewState
import app.betting.model.UiBettingSlipData
import app.betting.model.UserBet
import app.lifecycle.CloseableCoroutineScope
import betting.BettingNumberGenerator
import betting.mapper.BettingFieldFactory
import betting.mapper.BettingNumbersValidator
import com.welvenor.greymatterlottery.presentation.feature.play.model.UiBetType
import com.welvenor.greymatterlottery.presentation.feature.play.model.UiGameFormula
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class BettingSlipViewModel(
    private val scope: CloseableCoroutineScope,
    private val initialBettingSlip: UiBettingSlipData,
    val bettingPickerMapper: BettingFieldFactory,
    private val bettingFieldMapper: BettingNumbersValidator,
    private val generateNumber: BettingNumberGenerator,
    private val sendEvent: (BettingSlipEvent) -> Unit,
) {
    val pickerState =
        MutableStateFlow<BettingNumberFieldState?>(
            value = null,
        )
    private val itemsState = MutableStateFlow<List<BettingItem>>(emptyList())
    val gamesState =
        MutableStateFlow(BettingMultipleSelection<UiGameFormula>(availableItems = listOf()))
    private val betTypesState =
        MutableStateFlow(BettingMultipleSelection<UiBetType>(availableItems = listOf()))
    private val selectionState = MutableStateFlow(UserBet())

    private var selectionJob: Job? = null
    private var refreshJob: Job? = null

    init {
        // Collectors start before the initial values are written below, so they observe the slip's
        // games and bet types rather than only the empty defaults.
        FormulaSelectionFlow(gamesState, this).launchIn(scope)
        BettingSlipFlow(betTypesState, this).launchIn(scope)

        // Items are written first so formula and bet type reactions triggered by the next updates
        // run with the slip's items in place.
        itemsState.update { initialBettingSlip.items }

        gamesState.update { initialBettingSlip.games }

        betTypesState.update { initialBettingSlip.betTypes }

        selectionState.update { initialBettingSlip.userBet }

        // Set last so the stored field state replaces any picker that BettingSlipFlow rebuilt from
        // the initial bet type.
        pickerState.update { initialBettingSlip.numberFieldState }
    }

    /**
     * Every combined change also reports the whole slip through sendEvent, so this runs only while
     * uiBettingData has a subscriber and stops 8 seconds after the last one leaves.
     */
    val uiBettingData =
        combine(
            flow = gamesState,
            flow2 = betTypesState,
            flow3 = selectionState,
            flow4 = pickerState,

            ) { games, betTypes, selection, state ->
            initialBettingSlip.copy(
                games = games,
                betTypes = betTypes,
                userBet = selection,
                numberFieldState = state,
            ).also { bettingSlip ->
                sendEvent(BettingSlipEvent.OnBettingSlipUpdate(bettingSlip))
            }
        }.stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 8_000L),
            initialValue = UiBettingSlipData()
        )

    /**
     * Separate from uiState so only this class can write the view state.
     */
    private val _uiState = MutableStateFlow(BettingSlipViewState())

    val uiState: StateFlow<BettingSlipViewState> =
        _uiState.stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 8_000L),
            initialValue = BettingSlipViewState(),
        )

    fun onEvent(event: BettingSlipEvent2) {
        when (event) {

            BettingSlipEvent2.OnAddBettingSlipClicked -> {

                // Skipped while a refresh is still running.
                if (refreshJob?.isActive != true) {
                    scope.launch {
                        AddBettingSlipCoroutine(this@BettingSlipViewModel)()
                    }
                }
            }

            BettingSlipEvent2.OnBetTypeClicked -> {

                // Only the latest bet type click runs; an earlier one still in progress is
                // cancelled.
                refreshJob?.cancel()

                refreshJob =
                    scope.launch {
                        BetTypeClickCoroutine(this@BettingSlipViewModel)()
                    }
            }

            BettingSlipEvent2.OnBetUpdated -> {

                scope.launch {
                    BetUpdateCoroutine(this@BettingSlipViewModel)()
                }
            }

            is BettingSlipEvent2.OnBettingSlipCleared -> {

                // The stake is stored at once so the combined slip reflects it before the
                // coroutine below runs.
                selectionState.update { current ->

                    current.copy(
                        stake = event.stake
                    )
                }

                // Only the newest stake update keeps running; a previous one is cancelled.
                selectionJob?.cancel()

                selectionJob =
                    scope.launch {
                        StakeUpdateCoroutine(this@BettingSlipViewModel, event.stake)()
                    }
            }

            is BettingSlipEvent2.OnBettingSlipClosed -> {

                scope.launch {
                    BettingSlipCloseCoroutine(this@BettingSlipViewModel, event.id, event.value)()
                }
            }

            BettingSlipEvent2.OnBettingSlipEntered -> {

                scope.launch {
                    BettingSlipEnterCoroutine(this@BettingSlipViewModel)()
                }
            }

            BettingSlipEvent2.OnBettingSlipSubmitted -> {

                scope.launch {
                    BettingSlipSubmitCoroutine(this@BettingSlipViewModel)()
                }
            }

            is BettingSlipEvent2.OnDeleteBettingSlipClicked -> {

                // Sets the selected formula to the one whose id matches, or to null when none
                // matches.
                gamesState.update { current ->

                    current.copy(
                        selectedItem = current.availableItems.firstOrNull { formula ->
                            formula.id == event.id
                        }
                    )
                }
            }

            is BettingSlipEvent2.OnFormulaClicked -> {

                // Only forwarded to the listener; no state here changes.
                sendEvent(
                    BettingSlipEvent.OnFormulaUpdate(
                        label = event.formula.label
                    )
                )
            }

            BettingSlipEvent2.OnGameFormulaUpdate -> {

                scope.launch {
                    GameFormulaUpdateCoroutine(this@BettingSlipViewModel)()
                }
            }

            BettingSlipEvent2.OnGameOptionClicked -> {

                scope.launch {
                    GameOptionClickCoroutine(this@BettingSlipViewModel)()
                }
            }

            is BettingSlipEvent2.OnTypeOfBetUpdate -> {

                // Selects the bet type by id, or clears the selection when no id matches.
                betTypesState.update { current ->

                    current.copy(
                        selectedItem = current.availableItems.firstOrNull { betType ->
                            betType.id == event.id
                        }
                    )
                }
            }
        }
    }
}
