/*
 * Builds a betting slip from the draw item in the saved state and the fetched game parameters,
 * keeps every edited slip in a map keyed by slip id, prices all of them together, and sends the
 * draw and its combinations to payment selection on submit. Five state flows are combined, then
 * joined with the validity and loading flags, into one UiBettingState for the screen. Game
 * parameters are cached after the first successful fetch and reused by later builds. Each slip
 * update cancels the coroutine of the one before it, so only the newest edit is handled to the
 * end.
 */
package app.betting.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ci.lotobonheur.android.R
import com.welvenor.greymatterlottery.presentation.feature.play.model.UiPlayItem
import com.welvenor.greymatterlottery.presentation.feature.purchase.dorrivel.navigation.DorriVelSelectionParams
import com.welvenor.greymatterlottery.presentation.feature.purchase.dorrivel.navigation.PaymentCombinationParams
import app.navigation2.NavigationArgsCodec
import app.navigation2.NavigationEvent
import betting.mapper.BettingSlipStatusMapLambda
import betting.slip.BettingSlipData
import app.betting.model.MultiBetStake
import java.net.URLEncoder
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
import betting.mapper.BettingFieldMapper
import betting.GameParametersProvider
import betting.NumberGenerator
import betting.PriceRangeValidator
import betting.BettingSlipValidator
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
import app.screens.ErrorMapper
import formula.UiGameParametersMapper
import resources.ResourceProvider
import ui.form.DropDownItem
import ui.form.ErrorData
import ui.form.TextFieldData
import either.Error
import kotlinx.coroutines.flow.combine

/**
 * Dependencies and state marked internal can be reached by other code in the module, unlike the
 * private ones.
 */
class BettingViewModel(
    internal val navigator: NavigationEventSource,
    private val fieldsMapper: BettingFieldsMapper,
    private val slipResources: BetSlipResources,
    private val slipValidator: BettingSlipValidator,
    private val pricingUseCase: PurchaseRepositoryHolder,
    private val stringProvider: ResourceProvider,
    private val errorMapper: ErrorMapper,
    private val statusMapper: BettingSlipStatusMapper,
    private val statusResources: BettingSlipStatusResources,
    private val gameParametersProvider: GameParametersProvider,
    private val gameParametersMapper: UiGameParametersMapper,
    internal val fieldFactory: BettingFieldFactory,
    internal val fieldMapper: BettingFieldMapper,
    private val priceValidator: PriceRangeValidator,
    internal val numberGenerator: NumberGenerator,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel<BettingSlipEvent>() {

    /**
     * Holds the price text, the limit label, the amounts per combination and the stake warning;
     * written by loadBettingSlip and refreshPrice.
     */
    private val prizeDataState = MutableStateFlow(UiBettingPrizeData())
    /**
     * The slip from the last build; its id is the key removed from bettingSlips when the next
     * build replaces it, and its drawId is sent on submit.
     */
    private val selectedBetState = MutableStateFlow(UiBettingSlipData())
    /**
     * Every slip keyed by id; all entries are priced together and all are submitted.
     */
    internal val bettingSlips = MutableStateFlow<Map<String, UiBettingSlipData>>(emptyMap())
    /**
     * Null means no error dialog is shown.
     */
    private val dialogState = MutableStateFlow<ErrorData?>(null)
    /**
     * Starts as a single bet; OnAddBettingSlip moves it on through the status mapper.
     */
    private val slipStatusState = MutableStateFlow<BettingSlipStatus>(BettingSlipStatus.SingleBet)
    internal val loadingState = MutableStateFlow(false)
    internal val slipValidState = MutableStateFlow(false)

    /**
     * The coroutine for the latest slip update, cancelled when the next update arrives.
     */
    private var job: Job? = null
    /**
     * Set on each successful fetch and never cleared here; while it is non-null, buildBettingState
     * skips fetching.
     */
    private var gameParameters: UiGameParameters? = null

    /**
     * Validate is enabled once the last edited slip is valid and its priced total is within the
     * price limits; a multi-bet lists each combination's amount.
     */
    val uiState: StateFlow<UiBettingState> = combine(
        selectedBetState,
        bettingSlips,
        prizeDataState,
        dialogState,
        slipStatusState
    ) { selectedSlip, slips, prizeData, errorDialog, slipStatus ->
        UiBettingState(
            initialBettingSlip = selectedSlip,
            updatedBettingSlips = slips,
            prizeData = prizeData.copy(
                multiBetStakes = (slipStatus as? BettingSlipStatus.MultiBet)?.bettingSlips.orEmpty()
                    .zip(prizeData.amountsPerCombination) { info, amount -> MultiBetStake(info.label, amount) }
            ),
            errorData = errorDialog,
            bettingSlipStatus = slipStatus,
        )
    }.combine(slipValidState) { state, isValid ->
        val isPriced = state.prizeData.price is BetValue.Data && !state.prizeData.showPriceRangeAlertIfNecessary
        // Earlier, zip pairs each multi-bet slip label with the amount at the same index and stops
        // at the shorter list, so three slips with two amounts give two stakes; a single bet gives
        // none. Here Validate needs a valid slip, a priced total and no range alert, while adding
        // a slip needs validity only.
        state.copy(
            prizeData = state.prizeData.copy(isValidateEnabled = isValid && isPriced),
            isAddBettingSlipEnabled = isValid,
        )
    }.combine(loadingState) { state, isLoading ->
        state.copy(isLoading = isLoading)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), UiBettingState())

    /**
     * With no game named, the build picks the first game option.
     */
    init {
        viewModelScope.launch {
            loadBettingSlip(null)
        }
    }

    /**
     * On failure the dialog shows the mapped error, null is returned and the cache keeps its old
     * value; on success the dialog is cleared and the mapped parameters are cached and returned.
     */
    private suspend fun loadGameOptions(): UiGameParameters? {
        return when (val response = gameParametersProvider.repository.fetchGameParameters()) {
            is Either.Left -> {
                dialogState.update {
                    // The block handed to mapError clears the dialog, then calls SetLoadingLambda
                    // with this.
                    errorMapper.mapError(response.error) {
                        dialogState.value = null
                        SetLoadingLambda(this)()
                    }
                }
                null
            }

            is Either.Right -> {
                dialogState.update {
                    null
                }
                val parameters = gameParametersMapper.map(response.value)
                gameParameters = parameters
                parameters
            }
        }
    }

    /**
     * Gives module code access to the private fetch, with the same cache and dialog effects.
     */
    internal suspend fun fetchGameParameters(): UiGameParameters? = loadGameOptions()

    internal suspend fun reloadBettingSlip() = loadBettingSlip(null)

    /**
     * Delegates to the validator and returns its Either unchanged.
     */
    internal suspend fun validateBettingSlip(slip: BettingSlipData): Either<Error, Unit> = slipValidator(slip)

    private suspend fun loadBettingSlip(selectedGame: String?) {
        // Returns without touching the current slip when options, the draw item or a game are
        // missing. The new slip takes the place of the one it replaces.
        val (bettingSlip, parameters) = buildBettingState(selectedGame) ?: return
        // The warning under a stake that is not a multiple of the stake base.
        prizeDataState.update {
            it.copy(stakeMultipleWarning = stringProvider.getFormattedString(R.string.new_bet_screen_multiple_warning, parameters.limits.stakeBase))
        }
        // The new slip is added and the old id removed: with slips {A, B}, A selected and C built,
        // the map becomes {B, C}; the selected slip is switched only afterwards.
        val previous = selectedBetState.value.id
        bettingSlips.update { it - previous + (bettingSlip.id to bettingSlip) }
        selectedBetState.value = bettingSlip
    }

    private suspend fun buildBettingState(
        selectedGame: String?
    ): Pair<UiBettingSlipData, UiGameParameters>? {
        // With no draw item under this key, no slip is built.
        val item = savedStateHandle.get<UiPlayItem>("bettingDrawTypesParam")
        var parameters = gameParameters
        if (parameters == null) {
            // Game options are not cached yet, load them before building the slip
            val result = MutableStateFlow<UiGameParameters?>(null)
            // result.value is read as soon as this call returns; if it is still null then, the
            // build returns null.
            GetUiBettingDataLambda(this, result)(viewModelScope)
            parameters = result.value
        }
        val data = parameters ?: return null
        // The game whose label matches, else the first; a null name therefore picks the first
        // game.
        val currentGame = data.gameOptions.find { it.label == selectedGame }
            ?: data.gameOptions.firstOrNull()
        // Checked only after parameters are loaded, so a missing item still leaves a fetch behind.
        if (item == null || currentGame == null) return null
        // Only the first formula is preselected; a bet type labelled "TWO_N" is preferred, else
        // its first one, and with no formula both are null.
        val formula = currentGame.formulas.firstOrNull()
        val betType = formula?.betTypes?.find { it.label == "TWO_N" } ?: formula?.betTypes?.firstOrNull()
        // Each build gets a new random id, so a rebuilt slip never matches an entry already keyed
        // in bettingSlips.
        val state = UiBettingSlipData(
            id = UUID.randomUUID().toString(),
            drawData = DrawData(
                name = "${item.name}, ${item.date}",
                textFieldData = TextFieldData(
                    title = stringProvider.getString(R.string.new_bet_screen_draw_title),
                )
            ),
            drawId = item.drawId,
            selectionTypes = data.gameOptions.map {
                // Exactly the game whose label equals the current one is marked selected.
                BettingSelectableItem(
                    it.label,
                    it.labelPreview,
                    it.label == currentGame.label
                )
            },
            gameFormulaSelection = BettingMultipleSelection(
                label = stringProvider.getString(R.string.new_bet_screen_game_formula_title),
                allAvailableData = currentGame.formulas,
                selections = currentGame.formulas.map {
                    DropDownItem(
                        id = it.id,
                        label = it.labelPreview
                    )
                },
                selectedItem = formula
            ),
            typeOfBetSelection = BettingMultipleSelection(
                label = stringProvider.getString(R.string.new_bet_screen_bet_type_title),
                allAvailableData = currentGame.formulas.flatMap { it.betTypes },
                selections = formula?.betTypes?.map {
                    // The dropdown offers the first formula's bet types, while allAvailableData
                    // holds the bet types of every formula.
                    DropDownItem(
                        id = it.id,
                        label = it.labelPreview
                    )
                } ?: emptyList(),
                selectedItem = betType
            ),
            bettingPicker = fieldFactory.createBettingFields(formula, betType),
            userBet = UserBet(
                label = stringProvider.getString(R.string.new_bet_screen_bet_value_title),
                stakeLimitsText = stringProvider.getFormattedString(
                    R.string.new_bet_screen_stake_range_placeholder,
                    NumberFormat.getInstance().format(data.limits.minStake.roundToInt()),
                    NumberFormat.getInstance().format(data.limits.maxStake.roundToInt())
                ),
                gameLimits = data.limits
            )
        )
        // The parameters come back with the slip so the caller can read the stake base.
        return Pair(state, data)
    }

    /**
     * Prices every slip in bettingSlips together, but validates the total only against the
     * limits of the slip passed in.
     */
    internal suspend fun refreshPrice(bettingSlipData: UiBettingSlipData) {
        // Slips whose toCombination gives null are left out of pricing.
        val betList = bettingSlips.value.values.mapNotNull { it.toCombination() }
        when (val priceResponse = pricingUseCase.repository.fetch(betList)) {
            is Either.Left -> {
                // On a pricing error the price, limit flag and amounts per combination are reset, so
                // stale prices are not shown.
                prizeDataState.update {
                    it.copy(price = BetValue.EmptyValue.EMPTY, priceLimit = "", showPriceRangeAlertIfNecessary = false, amountsPerCombination = emptyList())
                }
            }

            is Either.Right -> {
                // The total covers all slips, yet the range check uses the limits of the slip
                // passed in: with minPrice 100, maxPrice 5000 and a total of 6000, the label is
                // set, the alert is on and Validate stays off.
                val total = priceResponse.value
                prizeDataState.update {
                    val price = stringProvider.getFormattedString(
                        R.string.new_bet_screen_fcfa,
                        NumberFormat.getInstance().format(total.price)
                    )
                    val limits = bettingSlipData.userBet.gameLimits
                    val isInRange = priceValidator.isInRange(total.price.toDouble(), limits.minPrice, limits.maxPrice)
                    it.copy(
                        price = BetValue.Data(price),
                        // Out of range, the label under the total tells the allowed range.
                        priceLimit = if (isInRange) "" else stringProvider.getFormattedString(
                            R.string.new_bet_screen_price_range,
                            NumberFormat.getInstance().format(limits.minPrice.roundToInt()),
                            NumberFormat.getInstance().format(limits.maxPrice.roundToInt())
                        ),
                        showPriceRangeAlertIfNecessary = !isInRange,
                        amountsPerCombination = total.pricesPerCombination?.map { amount ->
                            stringProvider.getFormattedString(
                                R.string.new_bet_screen_fcfa,
                                NumberFormat.getInstance().format(amount)
                            )
                        } ?: emptyList()
                    )
                }
            }
        }
    }

    /**
     * Back leaves the slip for the Play tab; close and dismiss reload game options, which
     * refreshes the cache and the error dialog but leaves the current slip unchanged.
     */
    override fun onEvent(event: BettingSlipEvent) {
        // Events without a branch are ignored.
        when (event) {
            is BettingSlipEvent.OnBackClicked -> {
                viewModelScope.launch {
                    // Runs HandleBackClickLambda with this view model inside a coroutine.
                    HandleBackClickLambda(this@BettingViewModel)()
                }
            }

            is BettingSlipEvent.OnSlipClose -> {
                viewModelScope.launch {
                    // A successful fetch replaces the cache; a failed one shows the error dialog.
                    loadGameOptions()
                }
            }

            is BettingSlipEvent.OnSlipDismiss -> {
                viewModelScope.launch {
                    loadGameOptions()
                }
            }

            is BettingSlipEvent.OnSlipSubmit -> {
                // Any error dialog is cleared before navigating.
                dialogState.update {
                    null
                }
                // The draw and every combination go to the payment choice, as JSON in the route.
                val params = DorriVelSelectionParams(
                    drawId = selectedBetState.value.drawId,
                    combinations = bettingSlips.value.values.mapNotNull { it.toCombination() }.map {
                        // Each combination's fields are copied in the same order into payment
                        // parameters.
                        PaymentCombinationParams(it.gameOption, it.formula, it.betType, it.numbers, it.additionalNumbers, it.stake)
                    }
                )
                // The JSON is URL-encoded as UTF-8 so it can travel inside the route string.
                val json = NavigationArgsCodec().encode(DorriVelSelectionParams::class.java, params)
                navigator.send(NavigationEvent.Destination("dorriVelSelection/${URLEncoder.encode(json, "UTF-8")}"))
            }

            is BettingSlipEvent.OnAddBettingSlip -> {
                // The mapper gets a mutable copy of the slip map; after it builds the new status,
                // the copy is written back to bettingSlips.
                slipStatusState.update { status ->
                    val slips = bettingSlips.value.toMutableMap()
                    // The combination copied is the expanded one, or the single slip.
                    val currentId = (status as? BettingSlipStatus.MultiBet)?.bettingSlips
                        ?.firstOrNull { it.isExpanded }?.data?.id ?: selectedBetState.value.id
                    // If the chosen id is not in the map, the selected slip is used.
                    val current = slips[currentId] ?: selectedBetState.value
                    BettingSlipStatusMapLambda(statusMapper, slips, current, status).build()
                        .also { bettingSlips.value = slips }
                }
            }

            is BettingSlipEvent.OnBettingSlipUpdate -> {
                // The map takes the edit at once, before the coroutine that follows up on it
                // starts.
                val betSlip = event.updatedBettingSlipData
                bettingSlips.update { it + (betSlip.id to betSlip) }
                // Cancels any validation or pricing still running, so only the latest update
                // writes prizeDataState.
                job?.cancel()
                // Runs HandleOnBettingSlipUpdateLambda with this view model and the edited slip.
                job = viewModelScope.launch {
                    HandleOnBettingSlipUpdateLambda(this@BettingViewModel, betSlip)()
                }
            }

            is BettingSlipEvent.OnExpandClicked -> {
                // With A expanded and B collapsed, a click on B expands B and collapses A; a
                // second click on B leaves all of them collapsed.
                val id = event.bettingSlipId
                // Toggles expansion of the clicked slip and collapses every other slip. The
                // clicked slip's data is replaced by its latest edit from bettingSlips when one
                // exists.
                slipStatusState.update { status ->
                    when (status) {
                        is BettingSlipStatus.MultiBet -> BettingSlipStatus.MultiBet(
                            status.bettingSlips.map { info ->
                                val slip = if (info.data.id == id && bettingSlips.value.containsKey(id)) {
                                    bettingSlips.value.getValue(id)
                                } else {
                                    info.data
                                }
                                info.copy(
                                    data = slip,
                                    isExpanded = info.data.id == id && !info.isExpanded
                                )
                            }
                        )

                        // A single bet has nothing to expand.
                        BettingSlipStatus.SingleBet -> status
                    }
                }
            }

            is BettingSlipEvent.OnGameOptionUpdate -> {
                // Rebuilds the slip for the chosen game, and it replaces the selected slip in the
                // map.
                val game = event.label
                viewModelScope.launch {
                    loadBettingSlip(game)
                }
            }

            else -> Unit
        }
    }

    /**
     * Exposes the same mutable flow, so module code can write it too.
     */
    internal val prizeDataStateSource get() = prizeDataState
}
