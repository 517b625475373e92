/*
 * Turns a stream of formula selections into a stream of triggers. For each upstream value, the
 * view model's bet type dropdown is rebuilt from the selected formula's bet types before Unit is
 * emitted, so downstream collectors see the bet types already updated. The flow is cold, so each
 * collect starts a fresh collection of upstream.
 */
package app.betting.viewmodel

import app.betting.model.BettingMultipleSelection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import com.welvenor.greymatterlottery.presentation.feature.play.model.UiGameFormula
import ui.form.DropDownItem

/**
 * Mirrors each upstream formula selection into the bet type dropdown and emits Unit once per
 * upstream value.
 */
internal class FormulaSelectionFlow(
    val upstream: Flow<BettingMultipleSelection<UiGameFormula>>,
    val viewModel: BettingSlipViewModel
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) =
        upstream.collect(object : FlowCollector<BettingMultipleSelection<UiGameFormula>> {
            override suspend fun emit(value: BettingMultipleSelection<UiGameFormula>) {
                val selection = value.selectedItem
                // With no formula selected, the bet type state is left unchanged, but Unit is
                // still emitted.
                if (selection != null) {
                    viewModel.betTypesState.update {
                        it.copy(
                            selections = selection.betTypes.map { DropDownItem(it.id, it.labelPreview) },
                            // Prefer the "TWO_N" bet type, else the first one
                            selectedItem = selection.betTypes.firstOrNull {
                                // For example, labels [ONE_N, TWO_N] select TWO_N, [ONE_N,
                                // THREE_N] select ONE_N, and an empty list selects null.
                                it.label == "TWO_N"
                            } ?: selection.betTypes.firstOrNull()
                        )
                    }
                }
                collector.emit(Unit)
            }
        })
}
