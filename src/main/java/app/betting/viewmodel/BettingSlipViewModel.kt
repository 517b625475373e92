/*
 * Holds the editable state of one betting slip as separate StateFlows for formulas, bet types, the
 * user's bet and the number picker, seeded from initialBettingSlip. Two selection flows started on
 * the given scope rebuild pickerState when the formula or bet type changes. uiBettingData merges
 * the four states back into a slip and reports each result through sendEvent. onEvent maps form
 * events to state updates or coroutines on scope. Quick pick and clear are tracked in refreshJob
 * and bet edits in stakeUpdateJob, so later events can cancel or skip earlier ones.
 */
package app.betting.viewmodel

import app.betting.model.BettingSelectableItem
import app.betting.model.BettingMultipleSelection
import app.betting.model.BettingNumberFieldState
import app.betting.model.BettingSlipEvent
import app.betting.model.BettingSlipFormEvent
import app.betting.model.BettingSlipViewState
import app.betting.model.UiBettingSlipData
import app.betting.model.UserBet
import app.lifecycle.CloseableCoroutineScope
import betting.NumberGenerator
import betting.mapper.BettingFieldFactory
import betting.mapper.BettingFieldMapper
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
    internal val initialBettingSlip: UiBettingSlipData,
    val fieldFactory: BettingFieldFactory,
    internal val fieldMapper: BettingFieldMapper,
    internal val numberGenerator: NumberGenerator,
    private val sendEvent: (BettingSlipEvent) -> Unit,
) {
    /**
     * Null means the slip has no number field; it stays null until init copies in the stored
     * picker.
     */
    val pickerState =
        MutableStateFlow<BettingNumberFieldState?>(
            value = null,
        )
    private val itemsState = MutableStateFlow<List<BettingSelectableItem>>(emptyList())
    val formulasState =
        MutableStateFlow(BettingMultipleSelection<UiGameFormula>())
    internal val betTypesState =
        MutableStateFlow(BettingMultipleSelection<UiBetType>())
    internal val userBetState = MutableStateFlow(UserBet())

    /**
     * Holds the latest bet-change handler so that a newer bet can cancel it.
     */
    private var stakeUpdateJob: Job? = null
    /**
     * Shared by quick pick and clear: a quick pick is skipped while either is active, and a clear
     * cancels either.
     */
    private var refreshJob: Job? = null

    init {
        // Started before the states are seeded; as StateFlows, formulasState and betTypesState
        // hand each collector their current value, so the collectors pick up the seeded selections
        // whenever they start.
        FormulaSelectionFlow(formulasState, this).launchIn(scope)
        BetTypeSelectionFlow(betTypesState, this).launchIn(scope)

        itemsState.update { initialBettingSlip.selectionTypes }

        formulasState.update { initialBettingSlip.gameFormulaSelection }

        betTypesState.update { initialBettingSlip.typeOfBetSelection }

        userBetState.update { initialBettingSlip.userBet }

        // Set last so the stored field state replaces any picker that BetTypeSelectionFlow rebuilt from
        // the initial bet type.
        pickerState.update { initialBettingSlip.bettingPicker }
    }

    /**
     * Each change to any of the four states copies initialBettingSlip with the current values and
     * sends OnBettingSlipUpdate as a side effect, so the event fires only while something collects
     * this flow. Sharing stops 8 seconds after the last subscriber leaves; until the first
     * combined value it holds an empty UiBettingSlipData.
     */
    val uiBettingData =
        combine(
            flow = formulasState,
            flow2 = betTypesState,
            flow3 = userBetState,
            flow4 = pickerState,

            ) { formulas, betTypes, userBet, picker ->
            initialBettingSlip.copy(
                gameFormulaSelection = formulas,
                typeOfBetSelection = betTypes,
                userBet = userBet,
                bettingPicker = picker,
            ).also { bettingSlip ->
                sendEvent(BettingSlipEvent.OnBettingSlipUpdate(bettingSlip))
            }
        }.stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 8_000L),
            initialValue = UiBettingSlipData()
        )

    /**
     * Writable source of the view state; uiState exposes it read-only and is shared on scope only
     * while subscribed.
     */
    internal val uiStateSource = MutableStateFlow(BettingSlipViewState())

    val uiState: StateFlow<BettingSlipViewState> =
        uiStateSource.stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 8_000L),
            initialValue = BettingSlipViewState(),
        )

    fun onEvent(event: BettingSlipFormEvent) {
        when (event) {

            BettingSlipFormEvent.OnQuickPickClicked -> {

                // Skipped while a refresh is still running.
                if (refreshJob?.isActive != true) {
                    // The check passes when refreshJob is null, completed or cancelled, because a
                    // null isActive is not true.
                    refreshJob =
                        scope.launch {
                            handleAutogenerateBetInput()
                        }
                }
            }

            BettingSlipFormEvent.OnBettingSlipCleared -> {

                // Only the latest clear runs; a quick pick or clear still in progress is
                // cancelled.
                refreshJob?.cancel()

                refreshJob =
                    scope.launch {
                        handleClearBetInput()
                    }
            }

            BettingSlipFormEvent.OnBetTypeInfoClicked -> {

                // Info and dialog events launch untracked coroutines, so repeated taps each run
                // their handler.
                scope.launch {
                    handleOnBetTypeInfoClick()
                }
            }

            BettingSlipFormEvent.OnFormulaInfoClicked -> {

                scope.launch {
                    handleOnFormulaInfoClick()
                }
            }

            BettingSlipFormEvent.OnInformationClicked -> {

                scope.launch {
                    handleOnInformationClick()
                }
            }

            BettingSlipFormEvent.OnGameOptionInfoClicked -> {

                scope.launch {
                    handleOnGameOptionInfoClick()
                }
            }

            BettingSlipFormEvent.OnDialogDismissed -> {

                scope.launch {
                    handleOnDialogDismiss()
                }
            }

            is BettingSlipFormEvent.OnBetUpdated -> {

                // The bet text is stored at once, so the combined slip reflects the input before
                // the handler runs.
                userBetState.update { current ->

                    current.copy(
                        bet = event.newBet
                    )
                }

                // Cancelling the previous job means that, of rapid edits, only the latest handler
                // can finish once earlier ones reach a suspension point.
                stakeUpdateJob?.cancel()

                stakeUpdateJob =
                    scope.launch {
                        handleOnUserBetUpdated(event.newBet)
                    }
            }

            is BettingSlipFormEvent.OnBettingSlipEntered -> {

                scope.launch {
                    handleOnBettingSlipEntered(event.id, event.value)
                }
            }

            is BettingSlipFormEvent.OnGameFormulaUpdate -> {

                // Looks up the formula by id among allAvailableData; an unknown id sets the
                // selection to null, which FormulaSelectionFlow receives through formulasState.
                formulasState.update { current ->

                    current.copy(
                        selectedItem = current.allAvailableData.firstOrNull { formula ->
                            formula.id == event.updatedGameFormulaId
                        }
                    )
                }
            }

            is BettingSlipFormEvent.OnGameOptionClicked -> {

                // Handled synchronously; only the chosen option's label is passed on.
                sendEvent(
                    BettingSlipEvent.OnGameOptionUpdate(
                        label = event.selectionType.label
                    )
                )
            }

            is BettingSlipFormEvent.OnTypeOfBetUpdate -> {

                // Same id lookup as for formulas; the new selection reaches BetTypeSelectionFlow,
                // which rebuilds pickerState from it, and an unknown id clears the selection.
                betTypesState.update { current ->

                    current.copy(
                        selectedItem = current.allAvailableData.firstOrNull { betType ->
                            betType.id == event.updatedTypeOfBetId
                        }
                    )
                }
            }
        }
    }
}
