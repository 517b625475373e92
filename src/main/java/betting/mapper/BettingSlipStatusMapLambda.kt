/*
 * Adds a new betting slip combination to the slip status, turning a single bet into a multi bet or
 * extending an existing multi bet. Each call stores the combination under a fresh UUID in the
 * slipsById map, so the caller's map gains an entry. It then builds MultiBettingSlipInformation
 * entries whose labels number the combinations from 1. In both branches only the newest entry is
 * expanded.
 */
package betting.mapper

import app.betting.model.BettingSlipStatus
import app.betting.model.BettingSlipStatus.MultiBet
import app.betting.model.BettingSlipStatus.SingleBet
import app.betting.model.MultiBettingSlipInformation
import app.betting.model.UiBettingSlipData
import ci.lotobonheur.android.R
import java.util.UUID
import resources.ResourceProvider

class BettingSlipStatusMapLambda (
    private val mapper: BettingSlipStatusMapper,
    private val slipsById: MutableMap<String, UiBettingSlipData>,
    private val combination: UiBettingSlipData,
    private val status: BettingSlipStatus
) {

    fun build(): BettingSlipStatus {

        val resources: ResourceProvider = mapper.resources

        // This is the new entry's id; the stored value keeps the combination's own id field until
        // it is copied below.
        val id = UUID.randomUUID().toString()
        slipsById[id] = combination

        return when (status) {
            SingleBet -> {
                // getValue throws NoSuchElementException if the combination's own id was never
                // stored in the map.
                val bettingSlipInformation = slipsById.getValue(combination.id)

                val multiBettingSlipInformationContainer =
                    listOf(
                        MultiBettingSlipInformation(
                            data = bettingSlipInformation,
                            label =
                                resources
                                    .getFormattedString(
                                        R.string.new_bet_screen_multibet_combination_name,
                                        1,
                                    ),
                            isExpanded = false,
                        ),
                        MultiBettingSlipInformation(
                            data = slipsById.getValue(id).copy(id = id),
                            label =
                                resources
                                    .getFormattedString(
                                        R.string.new_bet_screen_multibet_combination_name,
                                        2,
                                    ),
                            isExpanded = true,
                        ),
                    )

                MultiBet(multiBettingSlipInformationContainer)
            }

            is MultiBet -> {
                // Collapses all existing entries so only the appended one is expanded.
                val updatedList =
                    status.bettingSlips.map {
                        it.copy(isExpanded = false)
                    }

                // The appended label is the previous count plus one, so three slips give
                // combination 4.
                MultiBet(
                    updatedList +
                        MultiBettingSlipInformation(
                            data = slipsById.getValue(id).copy(id = id),
                            label =
                                resources
                                    .getFormattedString(
                                        R.string.new_bet_screen_multibet_combination_name,
                                        status.bettingSlips.size + 1,
                                    ),
                            isExpanded = true,
                        ),
                )
            }
        }


    }
}
