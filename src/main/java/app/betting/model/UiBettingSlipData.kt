/*
 * Holds one betting slip's choices and turns them into a BettingSlipCombination. isEmpty checks
 * whether the draw name and the three option lists are all still at their defaults, and
 * toCombination returns null in that case. Otherwise toCombination reads the selected labels,
 * joins the picker's field values and converts the typed bet into a whole-number stake.
 */
package app.betting.model

import betting2.BettingSlipCombination
import com.welvenor.greymatterlottery.presentation.feature.play.model.UiBetType
import com.welvenor.greymatterlottery.presentation.feature.play.model.UiGameFormula
import ui.form.TextFieldData

data class UiBettingSlipData(
    val id: String = "",
    val drawId: String = "",
    val drawData: DrawData = DrawData("", TextFieldData("", "")),
    val selectionTypes: List<BettingSelectableItem> = emptyList(),
    val gameFormulaSelection: BettingMultipleSelection<UiGameFormula> = BettingMultipleSelection(),
    val typeOfBetSelection: BettingMultipleSelection<UiBetType> = BettingMultipleSelection(),
    val userBet: UserBet = UserBet(),
    val bettingPicker: BettingNumberFieldState? = null,
    val showGameOption: Boolean = true,
) {

    /**
     * Only the draw name and the available option lists are checked; userBet and bettingPicker are
     * ignored, so a slip with a bet typed in still counts as empty when those stay at their
     * defaults.
     */
    fun isEmpty(): Boolean {
        val isDrawDataDefaultState = drawData.name.isBlank()
        val isSelectionTypesDefaultState = selectionTypes.isEmpty()
        val isFormulaDefaultState = gameFormulaSelection.allAvailableData.isEmpty()
        val isBetTypesDefaultState = typeOfBetSelection.allAvailableData.isEmpty()

        return isDrawDataDefaultState && isSelectionTypesDefaultState && isFormulaDefaultState && isBetTypesDefaultState
    }

    fun toCombination(): BettingSlipCombination? {
        if (isEmpty()) return null

        // An unselected option gives an empty label instead of null; for selection types, the
        // first selected item wins.
        val selectedGameOptionField = selectionTypes.firstOrNull { it.isSelected }?.label.orEmpty()
        val selectedFormulaField = gameFormulaSelection.selectedItem?.label.orEmpty()
        val selectedTypeOfBet = typeOfBetSelection.selectedItem?.label.orEmpty()

        // Both picker kinds join their main fields the same way; with no picker, the numbers are
        // an empty string.
        val selectedNumbers = when (bettingPicker) {
            is BettingNumberFieldState.RegularNumberField -> {
                with(BettingItem.AvailableItemHelpers) { bettingPicker.bettingFields.joinValues() }
            }
            is BettingNumberFieldState.MultiNumberField -> {
                with(BettingItem.AvailableItemHelpers) { bettingPicker.bettingFields.joinValues() }
            }
            null -> ""
        }

        // Only a multi-number picker has additional fields; a regular picker or no picker gives an
        // empty string.
        val selectedAdditionalNumbers = if (bettingPicker is BettingNumberFieldState.MultiNumberField) {
            with(BettingItem.AvailableItemHelpers) { bettingPicker.additionalFields.joinValues() }
        } else ""


        // A bet that is not a whole number, such as "" or "2.5", becomes a stake of 0.
        val stake = userBet.bet.toIntOrNull() ?: 0

        return BettingSlipCombination(
            gameOption = selectedGameOptionField,
            formula = selectedFormulaField,
            betType = selectedTypeOfBet,
            numbers = selectedNumbers,
            additionalNumbers = selectedAdditionalNumbers,
            stake = stake
        )
    }
}
