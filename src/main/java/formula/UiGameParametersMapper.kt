package formula

import app.betting.model.UiGameParameters
import app.gamemodel.GameParameters
import com.welvenor.greymatterlottery.presentation.feature.betting.model.UiGameOption
import com.welvenor.greymatterlottery.presentation.feature.play.model.UiBetType
import com.welvenor.greymatterlottery.presentation.feature.play.model.UiGameFormula
import com.welvenor.greymatterlottery.presentation.feature.play.model.UiGameLimits
import java.util.UUID

/**
 * Maps the game parameters to the slip's models; each option, formula and bet type gets its own
 * id, as bet type labels repeat from one formula to the next.
 */
class UiGameParametersMapper {
    /**
     * Ids are random, so mapping the same parameters twice gives different ids. Limits are passed
     * positionally as minPrice, maxStake, minStake, maxPrice, stakeBase.
     */
    fun map(parameters: GameParameters) = UiGameParameters(
        gameOptions = parameters.gameOptions.map { option ->
            UiGameOption(UUID.randomUUID().toString(), option.label, option.labelPreview, option.formulas.map { formula ->
                UiGameFormula(UUID.randomUUID().toString(), formula.label, formula.labelPreview, formula.betTypes.map {
                    // Arguments are positional; minNumbers and maxNumbers must follow the
                    // constructor's order.
                    UiBetType(UUID.randomUUID().toString(), it.label, it.labelPreview, it.minNumbers, it.maxNumbers, it.isDoubleChance)
                }, formula.hasAdditionalNumbers)
            })
        },
        limits = parameters.limits.run { UiGameLimits(minPrice, maxStake, minStake, maxPrice, stakeBase) },
    )
}
