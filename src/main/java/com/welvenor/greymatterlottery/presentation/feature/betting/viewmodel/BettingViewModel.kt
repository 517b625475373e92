/*
 * Drives a betting screen. On creation it reads a play item from the saved state and builds an
 * initial bet form and price hints, then merges five mutable flows into one read-only UI state.
 * Screen events arrive through onEvent. A changed bet is stored in an ordered map keyed by its id,
 * and this starts a price recalculation over every stored bet, whose result writes back into the
 * price flow. Toggling a bet in the slip swaps in its latest stored version and opens it while
 * closing the others. A new change cancels the previous price job, so only the latest one writes.
 */
package com.welvenor.greymatterlottery.presentation.feature.betting.viewmodel

import androidx.compose.ui.platform.g0_2
import androidx.lifecycle.SavedStateHandle
import base.BaseViewModel
import betting.BetFormFactory
import betting.BetSlipPageBuilder
import betting.DateFormatHelper
import betting.GamePagePersistence
import betting.PlayItemHelper
import ci.lotobonheur.android.R
import com.welvenor.greymatterlottery.presentation.feature.play.model.UiBetType
import com.welvenor.greymatterlottery.presentation.feature.play.model.UiPlayItem
import component.LabelText
import component.OptionItem
import format.formatAmount
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.BetForm
import model.BetSlipState
import model.BettingEvent
import model.BettingUiState
import model.DrawHeader
import model.GameOption
import model.PriceDisplay
import model.PriceUiState
import model.Selector
import model.StakeInput
import navigation.Navigator
import page.BettingPageBuilder
import price.PriceTextProvider
import resources.ResourceProvider
import resources.ResourceProviderImpl
import result.Outcome
import slip.SlipRepository
import storage.KeyValueStorage
import usecase.BettingUseCases

class BettingViewModel(
       private val navigator: Navigator,
       playRepo: BetFormFactory,
       private val bettingRepo: PriceTextProvider,
       private val keyValueStorage: KeyValueStorage,
       private val prefs: BettingUseCases,
       private val slipRepo: SlipRepository,
       resManager: ResourceProviderImpl,
       private val bettingPageBuilder: BettingPageBuilder,
       private val betSlipPageBuilder: BetSlipPageBuilder,
       private val playItemHelper: PlayItemHelper,
       private val dateFormatHelper: DateFormatHelper,
       private val gamePagePersistence: GamePagePersistence,
       savedStateHandle: SavedStateHandle
) : BaseViewModel<BettingEvent>() {
       /**
        * Keeps the constructor argument under the narrower ResourceProvider type, which updateBet
        * uses to format the price text.
        */
       private val resManager: ResourceProvider = resManager

       /**
        * Edited bets keyed by form id. A LinkedHashMap keeps first-insertion order, and re-putting
        * an existing id replaces its value without moving it.
        */
       private val stateBetsMap: MutableStateFlow<MutableMap<String, BetForm>>

       /** Latest price update job (only one active at a time). */
       private var drawJob: Job?

       private val stateFormulas: MutableStateFlow<PriceUiState>
       /**
        * Stays BetForm(0) when the saved state holds no play item.
        */
       private val stateForm: MutableStateFlow<BetForm>
       /**
        * Read-only snapshot rebuilt whenever any of the five backing flows emits.
        */
       val state: StateFlow<BettingUiState>

       /**
        * Starts as null, and no code here sets it.
        */
       private val stateSelected: MutableStateFlow<UiBetType?>

       /** Current content rendered inside the bet slip pane. */
       private val stateBetSlip: MutableStateFlow<BetSlipState>

       init {
              stateFormulas = MutableStateFlow(PriceUiState())
              stateForm = MutableStateFlow(BetForm(0))
              stateBetsMap = MutableStateFlow<MutableMap<String, BetForm>>(LinkedHashMap())
              stateSelected = MutableStateFlow<UiBetType?>(null)
              stateBetSlip = MutableStateFlow<BetSlipState>(BetSlipState.Empty)

              // A missing argument skips the whole form setup below, leaving the default form and
              // price state.
              val playItem: UiPlayItem? = savedStateHandle.get<UiPlayItem>("bettingDrawTypesParam")

              if (playItem != null) {
                     // The first formula and its first bet type are preselected. With no formulas,
                     // both stay null and are passed on as null.
                     val formula = playItem.formulas.firstOrNull()
                     val betType = formula?.betTypes?.firstOrNull()

                     val formId = playRepo.idGenerator.generate()
                     val drawInfo = playItem.drawId
                     val screenTitle = "${playItem.name}, ${playItem.date}"
                     val drawHeader = DrawHeader(
                             screenTitle,
                             LabelText(playRepo.resources.getString(R.string.new_bet_screen_draw_title))
                     )

                     // STANDARD is always present and available. DOUBLE_CHANCE is added, but
                     // marked unavailable, only when the item is not a single set. So isSingleSet
                     // = false gives two options and true gives one.
                     val drawTypesList = playItem.isSingleSet.let { isSingleSet ->
                            buildList {
                                   add(
                                           GameOption(
                                                   id = "STANDARD",
                                                   label = playRepo.gameOptionsBuilder.resources.getString(R.string.new_bet_screen_game_option_standard),
                                                   isAvailable = true,
                                                   orderHint = 1
                                           )
                                   )
                                   if (!isSingleSet) {
                                          add(
                                                  GameOption(
                                                          id = "DOUBLE_CHANCE",
                                                          label = playRepo.gameOptionsBuilder.resources.getString(R.string.new_bet_screen_game_option_double_chance),
                                                          isAvailable = false,
                                                          orderHint = 2
                                                  )
                                          )
                                   }
                            }
                     }

                     val formulaTitle = playRepo.resources.getString(R.string.new_bet_screen_game_formula_title)
                     val formulasList = playItem.formulas.map { gameFormula ->
                            OptionItem(gameFormula.id, gameFormula.labelPreview)
                     }
                     val formulaSelector = Selector(formulaTitle, playItem.formulas, formulasList, formula)

                     val betTypeTitle = playRepo.resources.getString(R.string.new_bet_screen_bet_type_title)
                     // The selector's items hold the bet types of every formula, while its visible
                     // options below list only the preselected formula's types.
                     val betTypesList = playItem.formulas.flatMap { gameFormula ->
                            gameFormula.betTypes
                     }
                     val betTypeOptions = formula?.betTypes?.map { type ->
                            OptionItem(type.id, type.labelPreview)
                     } ?: emptyList()
                     val betTypeSelector = Selector(betTypeTitle, betTypesList, betTypeOptions, betType)

                     // The number grid is derived from the preselected formula and bet type, both
                     // possibly null.
                     val numbers = playRepo.numbersMapper.map(formula, betType)

                     val stakeInput = StakeInput(
                             title = playRepo.resources.getString(R.string.new_bet_screen_bet_value_title),
                             placeholder = playRepo.resources.getFormattedString(
                                     R.string.new_bet_screen_stake_range_placeholder,
                                     formatAmount(playItem.limits.minStake),
                                     formatAmount(playItem.limits.maxStake)
                             ),
                             limits = playItem.limits
                     )

                     // formId comes from the factory's generator, so each opened screen gets a
                     // fresh form id.
                     val form = BetForm(formId, drawInfo, drawHeader, drawTypesList, formulaSelector, betTypeSelector, stakeInput, numbers)
                     stateForm.update { form }

                     // Seeds the price area with an initial display plus hint texts built from the
                     // item's price range and stake multiple.
                     stateFormulas.update {
                            val limits = playItem.limits
                            PriceUiState(
                                    PriceDisplay.Initial,
                                    bettingRepo.resources.getFormattedString(
                                            R.string.new_bet_screen_price_range,
                                            formatAmount(limits.minPrice),
                                            formatAmount(limits.maxPrice)
                                    ),
                                    bettingRepo.resources.getFormattedString(
                                            R.string.new_bet_screen_multiple_warning,
                                            limits.stakeMultiple
                                    )
                            )
                     }
              }

              // The UI state starts as BettingUiState(0) and keeps collecting upstream for 5
              // seconds after the last subscriber leaves.
              state = combine(stateForm, stateBetsMap, stateFormulas, stateSelected, stateBetSlip) { form, bets, price, selected, betSlip ->
                     BettingUiState(form, bets, price, selected, betSlip)
              }.stateIn(g0_2.o(this), SharingStarted.WhileSubscribed(5000), BettingUiState(0))
              drawJob = null
       }

       fun onEvent(event: BettingEvent) {
              when (event) {
                     // Load, place and cancel each run in their own launched coroutine.
                     BettingEvent.LoadDraw -> g0_2.o(this).launch { loadDraw() }

                     BettingEvent.PlaceBet -> g0_2.o(this).launch { placeBet() }

                     BettingEvent.CancelBet -> g0_2.o(this).launch { cancelBet() }

                     is BettingEvent.BetChanged -> {
                            val formula = event.form
                            // A new map is built rather than mutating the current one. The flow
                            // then gets a different value, and earlier snapshots keep their
                            // contents.
                            stateBetsMap.update { LinkedHashMap(it).apply { put(formula.id, formula) } }
                            // Cancelling first keeps a slower earlier calculation from overwriting
                            // the price computed for this newer edit.
                            drawJob?.cancel(null)
                            drawJob = g0_2.o(this).launch { updateBet(formula) }
                     }

                     is BettingEvent.BetToggled -> {
                            val betId = event.id
                            // Only Content is rewritten. An Empty slip is returned unchanged.
                            stateBetSlip.update { current ->
                                   when (current) {
                                          is BetSlipState.Content -> BetSlipState.Content(
                                                  bets = current.bets
                                                          .map { item ->
                                                                 item.copy(
                                                                         bet = if (item.bet.id == betId) stateBetsMap.value.getValue(betId) else item.bet,
                                                                         isOpen = item.bet.id == betId && !item.isOpen
                                                                 )
                                                          }
                                          )
                                          BetSlipState.Empty -> current
                                   }
                            }
                     }
              }
       }

       /**
        * Marks the price as unavailable and not within the allowed range.
        */
       fun clearSelection() {
              // Also used by updateBet when the price calculation fails.
              stateFormulas.update { it.copy(price = PriceDisplay.Unavailable, isPriceValid = false) }
       }

       private fun loadDraw() {}

       private fun placeBet() {}

       private fun cancelBet() {}

       /** Recalculates the price of all edited bets and checks it against the limits of the given bet. */
       private suspend fun updateBet(bet: BetForm) {
              // Prices every edited bet, not just the one passed in. Forms whose toBetRequest
              // returns null are left out of the request.
              val bets = stateBetsMap.value.mapNotNull { entry -> entry.value.toBetRequest() }
              when (val outcome = prefs.calculatePrice.calculate(bets)) {
                     is Outcome.Failure -> clearSelection()
                     is Outcome.Success -> stateFormulas.update { current ->
                            val amount = outcome.data.amount
                            // The range check uses the limits of the bet that triggered this
                            // update.
                            val limits = bet.stake.limits
                            // Both bounds are inclusive. With a range of 100 to 5000, an amount of
                            // 5000 is valid and 5001 is not.
                            current.copy(
                                    price = PriceDisplay.Amount(resManager.getFormattedString(R.string.new_bet_screen_fcfa, amount)),
                                    isPriceValid = amount >= limits.minPrice && amount <= limits.maxPrice
                            )
                     }
              }
       }
}
