/*
 * Turns each bet type selection into a rebuilt number picker and then a Unit signal.
 * BettingSlipViewModel passes in its betTypesState and itself. Collecting wraps the downstream
 * collector, so each upstream value first reads the current formula and writes pickerState, and
 * only then emits.
 */
package app.betting.viewmodel

import app.betting.model.BettingMultipleSelection
import com.welvenor.greymatterlottery.presentation.feature.play.model.UiBetType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class BetTypeSelectionFlow(
    private val upstream: Flow<BettingMultipleSelection<UiBetType>>,
    private val viewModel: BettingSlipViewModel,
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(MappingCollector(collector, viewModel))
    }

    private class MappingCollector(
        private val collector: FlowCollector<Unit>,
        private val viewModel: BettingSlipViewModel,
    ) : FlowCollector<BettingMultipleSelection<UiBetType>> {

        override suspend fun emit(value: BettingMultipleSelection<UiBetType>) {
            val selectedFormula =
                viewModel.formulasState.value.selectedItem

            // Without a selected formula the picker is left unchanged, but Unit is still emitted.
            if (selectedFormula != null) {
                viewModel.pickerState.update { current ->
                    viewModel.fieldFactory.createBettingFields(
                        gameFormula = selectedFormula,

                        betType = selectedFormula.betTypes.firstOrNull { betType ->
                            betType.labelPreview ==
                                    value.selectedItem?.labelPreview
                        }
                    )
                }
            }

            collector.emit(Unit)
        }
    }
}
