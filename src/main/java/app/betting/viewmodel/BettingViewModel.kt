package app.betting.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ci.lotobonheur.android.R
import com.welvenor.greymatterlottery.presentation.feature.play.model.UiPlayItem
import java.text.NumberFormat
import java.util.UUID
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import either.Either
import app.navigation2.NavigationEventSource
import app.purchase.PurchaseRepositoryHolder
import viewmodel2.BaseViewModel
import betting.mapper.BettingFieldsMapper
import betting.mapper.BettingFieldFactory
import betting.mapper.BetSlipResources
import betting.mapper.BettingSlipStatusMapper
import betting.mapper.BettingSlipStatusResources
import betting.mapper.BettingNumbersValidator
import betting.ServiceHolder
import betting.ConfigHolder
import betting.UnwrappingProvider
import betting.DispatcherHolder
import app.betting.model.BettingSlipEvent
import app.betting.model.BettingMultipleSelection
import app.betting.model.BettingSelectableItem
import app.betting.model.BettingSlipStatus
import app.betting.model.DrawData
import app.betting.model.UiBettingPrizeData
import app.betting.model.UiBettingSlipData
import app.betting.model.UiBettingState
import app.betting.model.UiGameParameters
import app.betting.model.BetValue
import app.betting.model.UserBet
import dialog.Navigator
import mapping.GameOptionMapper
import resources.ResourceProvider
import ui.form.DropDownItem
import ui.form.ErrorData
import ui.form.TextFieldData
import kotlinx.coroutines.flow.combine

class BettingViewModel(
    private val navigator: NavigationEventSource,
    private val betMapper: BettingFieldsMapper,
    private val drawRepository: BetSlipResources,
    private val bettingRepository: DispatcherHolder,
    private val pricingUseCase: PurchaseRepositoryHolder,
    private val stringProvider: ResourceProvider,
    private val stateMapper: Navigator,
    private val formulaUseCase: BettingSlipStatusMapper,
    private val betTypeUseCase: BettingSlipStatusResources,
    private val gameOptionsRepository: ServiceHolder,
    private val gameOptionMapper: GameOptionMapper,
    private val priceUseCase: BettingFieldFactory,
    private val betTypeMapper: BettingNumbersValidator,
    private val priceValidator: UnwrappingProvider,
    private val limitsRepository: ConfigHolder,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel<BettingSlipEvent>() {

    private val betSlipState = MutableStateFlow(UiBettingPrizeData())
    private val selectedBetState = MutableStateFlow(UiBettingSlipData())
    private val selectedBetsMap = MutableStateFlow<MutableMap<String, UiBettingSlipData>>(mutableMapOf())
    private val dialogState = MutableStateFlow<ErrorData?>(null)
    private val gameOptionsState = MutableStateFlow<BettingSlipStatus>(BettingSlipStatus.SingleBet)
    private val loadingState = MutableStateFlow(false)
    private val drawLoadingState = MutableStateFlow(false)

    private var job: Job? = null
    private var gameParameters: UiGameParameters? = null

    /**
     * All five slip sources feed this combine, but its transform returns a fresh default
     * UiBettingState, so only the draw-loading and loading flags below reach the UI.
     */
    val uiState: StateFlow<UiBettingState> = combine(
        selectedBetState,
        selectedBetsMap,
        betSlipState,
        dialogState,
        gameOptionsState
    ) { selectedBets, betSlipData, totalPrice, errorDialog, showFABs ->

        UiBettingState()
    }.combine(drawLoadingState) { state, isDrawLoading ->
        state.copy(isDrawLoading = isDrawLoading)
    }.combine(loadingState) { state, isLoading ->
        state.copy(isLoading = isLoading)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(2), UiBettingState())

    /**
     * Builds the first slip as soon as the view model exists, using the first game option because
     * no game is selected yet.
     */
    init {
        viewModelScope.launch {
            loadBettingSlip(null)
        }
    }

    /**
     * Returns null on failure and shows an error dialog whose dismiss action clears dialogState.
     * On success it clears any error and caches the parameters for later slip builds.
     */
    private suspend fun loadGameOptions(): UiGameParameters? {
        return when (val response = gameOptionsRepository.service.provide()) {
            is Either.Left -> {
                dialogState.update {
                    stateMapper.toErrorData(response.error) { dialogState.value = null }
                }
                null
            }

            is Either.Right -> {
                dialogState.update {
                    null
                }
                val parameters = gameOptionMapper.map(response.value)
                gameParameters = parameters
                parameters
            }
        }
    }

    private suspend fun loadBettingSlip(selectedGame: String?) {
        // Returns without touching the current slip when options, the draw item or a game are
        // missing.
        val (bettingSlip, _) = buildBettingState(selectedGame) ?: return
        selectedBetState.value = bettingSlip
    }

    private suspend fun buildBettingState(
        selectedGame: String?
    ): Pair<UiBettingSlipData, UiGameParameters>? {
        // The draw being bet on comes from navigation arguments under this key; without it no slip
        // is built.
        val item = savedStateHandle.get<UiPlayItem>("bettingDrawTypesParam")
        var parameters = gameParameters
        // Options load only once; later calls reuse the cached gameParameters.
        if (parameters == null) {
            // Game options are not cached yet, load them before building the slip
            viewModelScope.launch {
                parameters = loadGameOptions()
            }.join()
        }
        val data = parameters ?: return null
        // An unknown or null label falls back to the first game option.
        val currentGame = data.gameOptions.find { it.label == selectedGame }
            ?: data.gameOptions.firstOrNull()
        // A null draw item or an empty game option list yields no slip.
        if (item == null || currentGame == null) return null
        val formula = currentGame.formulas.firstOrNull()
        // Prefers the bet type labelled "TWO_N" within the first formula, otherwise that formula's
        // first bet type; this is null when the game has no formulas.
        val betType = formula?.betTypes?.find { it.label == "TWO_N" } ?: formula?.betTypes?.firstOrNull()
        // Each build gets a new random id, so a rebuilt slip never matches an entry already keyed
        // in selectedBetsMap.
        val state = UiBettingSlipData(
            id = UUID.randomUUID().toString(),
            drawData = DrawData(
                drawName = "${item.name}, ${item.date}",
                resultBoundingBox = TextFieldData(
                    label = betMapper.resourceProvider.getString2(R.string.new_bet_screen_draw_title),
                    value = ""
                )
            ),
            drawId = item.drawId,
            selectionTypes = data.gameOptions.map {
                // Only the option whose label matches the current game is marked selected.
                BettingSelectableItem(
                    it.label,
                    it.labelPreview,
                    it.label == currentGame.label
                )
            },
            gameFormulaSelection = BettingMultipleSelection(
                title = betMapper.resourceProvider.getString2(R.string.new_bet_screen_game_formula_title),
                items = currentGame.formulas,
                dropDownItems = currentGame.formulas.map {
                    DropDownItem(
                        id = it.id,
                        name = it.labelPreview
                    )
                },
                selectedItem = formula
            ),
            typeOfBetSelection = BettingMultipleSelection(
                title = betMapper.resourceProvider.getString2(R.string.new_bet_screen_bet_type_title),
                items = currentGame.formulas.flatMap { it.betTypes },
                dropDownItems = formula?.betTypes?.map {
                    // The dropdown lists only the selected formula's bet types, while items holds
                    // the bet types of every formula.
                    DropDownItem(
                        id = it.id,
                        name = it.labelPreview
                    )
                } ?: emptyList(),
                selectedItem = betType
            ),
            bettingPicker = betMapper.numbersMapper.updateNumbers(formula, betType),
            userBet = UserBet(
                label = betMapper.resourceProvider.getString2(R.string.new_bet_screen_bet_value_title),
                description = betMapper.resourceProvider.getFormattedString(
                    R.string.new_bet_screen_stake_range_placeholder,
                    NumberFormat.getInstance().format(data.limits.minStake.roundToInt()),
                    NumberFormat.getInstance().format(data.limits.maxStake.roundToInt())
                ),
                limits = data.limits
            )
        )
        return Pair(state, data)
    }

    /**
     * Prices every slip in selectedBetsMap together, but validates the total only against the
     * limits of the slip passed in.
     */
    private suspend fun refreshOdds(bettingSlipData: UiBettingSlipData) {
        val betList = selectedBetsMap.value.values.mapNotNull { it.toUiModel() }
        when (val priceResponse = pricingUseCase.repository.fetch(betList)) {
            is Either.Left -> {
                // On a pricing error the price, limit flag and winnings are reset, so stale odds
                // are not shown.
                betSlipState.update {
                    it.copy(price = BetValue.Empty, priceLimit = false, winnings = emptyList())
                }
            }

            is Either.Right -> {
                val total = priceResponse.value
                betSlipState.update {
                    val price = stringProvider.getFormattedString(
                        R.string.new_bet_screen_fcfa,
                        NumberFormat.getInstance().format(total.price)
                    )
                    // Example: with minPrice 100 and maxPrice 5000, a total of 6000 sets
                    // priceLimit from isInRange(6000, 100, 5000).
                    val limits = bettingSlipData.userBet.limits
                    it.copy(
                        price = BetValue.Amount(price),
                        priceLimit = priceValidator.isInRange(total.price, limits.minPrice, limits.maxPrice),
                        winnings = total.winnings?.map { winning ->
                            stringProvider.getFormattedString(
                                R.string.new_bet_screen_fcfa,
                                NumberFormat.getInstance().format(winning)
                            )
                        } ?: emptyList()
                    )
                }
            }
        }
    }

    /**
     * Reset, close and dismiss all reload game options, which refreshes the cache and the error
     * dialog but leaves the current slip unchanged.
     */
    override fun onEvent(event: BettingSlipEvent) {
        when (event) {
            is BettingSlipEvent.OnSlipReset -> {
                viewModelScope.launch {
                    loadGameOptions()
                }
            }

            is BettingSlipEvent.OnSlipClose -> {
                viewModelScope.launch {
                    loadGameOptions()
                }
            }

            is BettingSlipEvent.OnSlipDismiss -> {
                viewModelScope.launch {
                    loadGameOptions()
                }
            }

            is BettingSlipEvent.OnSlipSubmit -> {
                dialogState.update {
                    null
                }
            }

            is BettingSlipEvent.OnBettingSlipUpdate -> {
                val betSlip = event.updatedBettingSlipData
                // The map is mutated in place, so the StateFlow does not emit; the update only
                // shows through the refreshOdds call below.
                selectedBetsMap.value[betSlip.id] = betSlip
                // Cancels any pricing call still running, so only the latest update writes
                // betSlipState.
                job?.cancel()
                job = viewModelScope.launch {
                    refreshOdds(betSlip)
                }
            }

            is BettingSlipEvent.OnExpandClicked -> {
                val id = event.bettingSlipId
                // Toggles expansion of the clicked slip and collapses every other slip. The
                // clicked slip's data is replaced by its latest edit from selectedBetsMap when one
                // exists.
                gameOptionsState.update { status ->
                    when (status) {
                        is BettingSlipStatus.MultipleBets -> BettingSlipStatus.MultipleBets(
                            status.slips.map { info ->
                                val slip = if (info.bettingSlip.id == id && selectedBetsMap.value.containsKey(id)) {
                                    selectedBetsMap.value.getValue(id)
                                } else {
                                    info.bettingSlip
                                }
                                info.copy(
                                    bettingSlip = slip,
                                    isExpanded = info.bettingSlip.id == id && !info.isExpanded
                                )
                            }
                        )

                        // A single bet has nothing to expand.
                        BettingSlipStatus.SingleBet -> status
                    }
                }
            }

            is BettingSlipEvent.OnGameOptionUpdate -> {
                val game = event.label
                viewModelScope.launch {
                    // Rebuilds the slip for the chosen game from the cached options, keeping the
                    // previous slip when the build fails.
                    loadBettingSlip(game)
                }
            }

            else -> Unit
        }
    }
}
