/*
 * Draws one betting slip as a Compose form and turns each user input into a BettingSlipFormEvent.
 * BettingSlipForm creates a coroutine scope and a BettingSlipViewModel for the slip's id, collects
 * that view model's slip data and view state, and draws the draw name, game options, formula and
 * bet type pickers, number grids and stake field from them. PickerSection lays out a grid of
 * BettingFieldContent cells, adding the info icon and the quick pick and clear buttons when
 * expanded. Which dialog shows comes from the view state's flags. AddCombinationButton stands
 * apart: it emits a BettingSlipEvent for its caller, not a slip event.
 */
package app.betting.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.DisposableEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.betting.model.BettingItem
import app.betting.model.BettingNumberFieldState
import app.betting.model.BettingSlipEvent
import app.betting.model.BettingSlipFormEvent
import app.betting.model.BettingSlipViewState
import app.betting.model.UiBettingSlipData
import app.betting.model.ValidationState
import app.betting.viewmodel.BettingSlipViewModel
import app.betting.viewmodel.BettingViewModel
import app.lifecycle.CloseableCoroutineScope
import app.ui.BetInfoField
import app.ui.components.ResourceImage
import app.ui.theme.ThemeColors
import ci.lotobonheur.android.R
import ui.SecondaryButton
import ui.form.TextFieldData

/**
 * The slip of a single bet.
 */
@Composable
fun BettingSlipScreen(bettingSlip: UiBettingSlipData, stakeMultipleWarning: String, viewModel: BettingViewModel) {
    // Only adds the 16 dp top gap; the rest lives in BettingSlipForm.
    BettingSlipForm(bettingSlip, stakeMultipleWarning, viewModel, Modifier.padding(top = 16.dp))
}

/**
 * The slip form: draw, game option, formula, bet type, numbers and stake, run by its own
 * BettingSlipViewModel, which reports every change of the slip to the betting view model.
 */
@Composable
fun BettingSlipForm(bettingSlip: UiBettingSlipData, stakeMultipleWarning: String, viewModel: BettingViewModel, modifier: Modifier = Modifier) {
    // The slip's view model lives as long as this slip is shown.
    val scope = remember(bettingSlip.id) { CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate) }
    // Closing the old scope when the slip id changes or the form leaves composition ends the work
    // of the slip view model built on it; the SupervisorJob above keeps one failed child coroutine
    // from cancelling the others.
    DisposableEffect(scope) { onDispose { scope.close() } }
    // Keyed on the same id as the scope, so a new slip gets a new view model on the new scope; a
    // changed slip with the same id keeps the view model built from the first one.
    val slipViewModel = remember(bettingSlip.id) {
        BettingSlipViewModel(
            scope,
            bettingSlip,
            viewModel.fieldFactory,
            viewModel.fieldMapper,
            viewModel.numberGenerator,
            viewModel::onEvent,
        )
    }
    // Both flows are collected as Compose state: data feeds the fields, state feeds the dialogs
    // and the quick pick loading flag.
    val data by slipViewModel.uiBettingData.collectAsState()
    val state by slipViewModel.uiState.collectAsState()
    // Until the slip view model has combined its first state, the slip handed in is shown.
    val slip = data.takeIf { it.id.isNotEmpty() } ?: bettingSlip

    Column(modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(slip.drawData.textFieldData.title, color = ThemeColors.darkGrey)
        Text(slip.drawData.name, style = MaterialTheme.typography.body1)
        if (slip.showGameOption) {
            // Its own semantics node, so the info icon stands beside the chips it explains.
            Row(Modifier.semantics {}, horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // Keyed on the option list, so a new list rebuilds the handler; the chips show
                // labelPreview but a click passes option.label.
                val onOptionClick = remember(slip.selectionTypes, slipViewModel) { SelectGameOptionByLabel(slip.selectionTypes, slipViewModel) }
                slip.selectionTypes.forEach { option ->
                    Text(
                        option.labelPreview,
                        modifier = Modifier
                            .background(if (option.isSelected) ThemeColors.primary else ThemeColors.paleGrey, CircleShape)
                            .clickable { onOptionClick(option.label) }
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        color = if (option.isSelected) ThemeColors.onPrimary else ThemeColors.onSurface,
                    )
                }
                // The info icon goes through GameOptionInfoClickLambda, which sends
                // OnGameOptionInfoClicked; remembering it per view model keeps one handler
                // instance across recompositions.
                ResourceImage(Modifier.clickable(onClick = remember(slipViewModel) { GameOptionInfoClickLambda(slipViewModel) }), R.drawable.icon_new_bet_information)
            }
        }
        // With no formula selected the field text is empty; tapping the field itself does nothing,
        // only an item or the info icon sends events.
        BetInfoField(
            text = slip.gameFormulaSelection.selectedItem?.labelPreview.orEmpty(),
            items = slip.gameFormulaSelection.selections,
            data = TextFieldData(slip.gameFormulaSelection.label),
            onClick = {},
            onInfoClick = remember(slipViewModel) { FormulaInfoClickLambda(slipViewModel) },
            onItemClick = remember(slipViewModel) { FormulaUpdateLambda(slipViewModel) },
        )
        // Same layout as the formula field: an item click sends OnTypeOfBetUpdate with the item id
        // through BetTypeUpdateLambda, and the info icon sends OnBetTypeInfoClicked.
        BetInfoField(
            text = slip.typeOfBetSelection.selectedItem?.labelPreview.orEmpty(),
            items = slip.typeOfBetSelection.selections,
            data = TextFieldData(slip.typeOfBetSelection.label),
            onClick = {},
            onInfoClick = remember(slipViewModel) { BetTypeInfoClickLambda(slipViewModel) },
            onItemClick = remember(slipViewModel) { BetTypeUpdateLambda(slipViewModel) },
        )
        // A regular picker draws one expanded grid; a multi picker adds the additional numbers
        // through PickerSectionContent with expanded false; with no picker nothing is drawn.
        when (val picker = slip.bettingPicker) {
            is BettingNumberFieldState.RegularNumberField ->
                PickerSection(state, picker.bettingNumbersLimitText, picker.bettingNumbersErrorMessage, picker.bettingFields, slipViewModel::onEvent, true)

            is BettingNumberFieldState.MultiNumberField -> {
                PickerSection(state, picker.bettingNumbersLimitText, picker.bettingNumbersErrorMessage, picker.bettingFields, slipViewModel::onEvent, true)
                PickerSectionContent(state, picker.additionalNumberLimitText, picker.additionalNumberErrorMessage, picker.additionalFields, slipViewModel::onEvent, false)()
            }

            null -> Unit
        }
        // Each edit sends the whole text as OnBetUpdated and the field shows slip.userBet.bet
        // back, so it displays only what the view model stores; the number keyboard does not
        // filter pasted text.
        OutlinedTextField(
            value = slip.userBet.bet,
            onValueChange = { slipViewModel.onEvent(BettingSlipFormEvent.OnBetUpdated(it)) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(slip.userBet.label) },
            placeholder = { Text(slip.userBet.stakeLimitsText) },
            isError = slip.userBet.isError,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        )
        // The warning text comes from the caller and shows whenever the stake is in error,
        // whatever the cause.
        AnimatedVisibility(slip.userBet.isError) {
            Text(stakeMultipleWarning, color = MaterialTheme.colors.error)
        }
    }
    when {
        // The when takes the first true flag, so at most one dialog shows; if several are set,
        // formula wins, then bet type, game option and numbers information.
        state.isFormulaDialogVisible -> FormulaInfoDialog(slipViewModel::onEvent)
        state.isBetTypeDialogVisible -> BetTypeInfoDialog(slipViewModel::onEvent)
        state.isGameOptionDialogVisible -> GameOptionInfoDialog(slipViewModel::onEvent)
        state.isInformationDialogVisible -> NumbersInfoDialog(slipViewModel)
    }
}

/**
 * A titled grid of number cells with its warning; the expanded section also carries the numbers
 * legend and the quick pick and clear actions.
 */
@Composable
fun PickerSection(
    state: BettingSlipViewState,
    title: String,
    errorMessage: String,
    items: List<BettingItem>,
    onEvent: (BettingSlipFormEvent) -> Unit,
    expanded: Boolean,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(Modifier.semantics {}, horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(title, style = MaterialTheme.typography.body1)
            // Only the expanded section offers the info icon, which sends OnInformationClicked.
            if (expanded) {
                ResourceImage(Modifier.clickable { onEvent(BettingSlipFormEvent.OnInformationClicked) }, R.drawable.icon_new_bet_information)
            }
        }
        // Rows are 56 dp, a 48 dp cell plus 4 dp padding on each side, and the row count rounds
        // up: 12 items give (12 + 4) / 5 = 3 rows, 168 dp. With scrolling off, this fixed height
        // is what lets every row show.
        LazyVerticalGrid(
            columns = GridCells.Fixed(5),
            modifier = Modifier.fillMaxWidth().height((56 * ((items.size + 4) / 5)).dp),
            userScrollEnabled = false,
        ) { GridContentBuilder(items, onEvent)(this) }
        // An empty message hides the warning row.
        AnimatedVisibility(errorMessage.isNotEmpty()) {
            Text(errorMessage, color = MaterialTheme.colors.error)
        }
        if (expanded) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // Quick pick is disabled while numbers are being generated, so it cannot be sent
                // again until loading ends; clear stays enabled.
                SecondaryButton(
                    modifier = Modifier.weight(1f),
                    enabled = !state.isLoadingForAutoInputGeneration,
                    text = stringResource(R.string.new_bet_screen_quick_pick_button_title),
                    onClick = { onEvent(BettingSlipFormEvent.OnQuickPickClicked) },
                )
                // ClearNumbersAction sends OnBettingSlipCleared; it is rebuilt only when onEvent
                // changes.
                SecondaryButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.new_bet_screen_clear_button_title),
                    onClick = remember(onEvent) { ClearNumbersAction(onEvent) },
                )
                if (state.isLoadingForAutoInputGeneration) CircularProgressIndicator(Modifier.size(24.dp))
            }
        }
    }
}

/**
 * One number cell: a required or optional slot takes two digits; a possible or locked slot shows
 * its state only.
 */
@Composable
fun BettingFieldContent(item: BettingItem, onEvent: (BettingSlipFormEvent) -> Unit) {
    // Border colour: an available cell needing no check uses primaryVariant, a pending or
    // unvalidated one secondary, a validated one primary; possible cells are grey and locked cells
    // light grey.
    val color = when (item) {
        is BettingItem.AvailableItem -> when (item.validationState) {
            ValidationState.ValidationNotRequired -> ThemeColors.primaryVariant
            is ValidationState.ValidationRequired -> if (item.validationState.isValidated) ThemeColors.primary else ThemeColors.secondary
            ValidationState.ValidationPending -> ThemeColors.secondary
        }
        is BettingItem.PossibleItem -> ThemeColors.grey
        is BettingItem.LockedItem -> ThemeColors.lightGrey
    }
    // 4 dp padding around a 48 dp cell gives the 56 dp row height PickerSection assumes; keep the
    // two in step.
    Box(Modifier.padding(4.dp).size(48.dp).border(2.dp, color, CircleShape), contentAlignment = Alignment.Center) {
        // Only available cells are editable; each edit sends the cell id and the raw text, with no
        // length or digit check here.
        if (item is BettingItem.AvailableItem) {
            BasicTextField(
                value = item.value,
                onValueChange = { onEvent(BettingSlipFormEvent.OnBettingSlipEntered(item.id, it)) },
                singleLine = true,
                textStyle = TextStyle(textAlign = TextAlign.Center),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            )
        }
    }
}

/**
 * The add-combination button of a multi-bet.
 */
@Composable
fun AddCombinationButton(modifier: Modifier, isVisible: Boolean, isEnabled: Boolean, onEvent: (BettingSlipEvent) -> Unit) {
    // Sends OnAddBettingSlip, a BettingSlipEvent, so it goes to the caller's handler rather than
    // to a slip view model; visibility changes animate.
    AnimatedVisibility(isVisible, modifier) {
        SecondaryButton(
            modifier = Modifier.fillMaxWidth(),
            enabled = isEnabled,
            text = stringResource(R.string.new_bet_screen_add_combination_button_title),
            onClick = { onEvent(BettingSlipEvent.OnAddBettingSlip) },
        )
    }
}
