package purchasedata

import app.preferences.Storage
import betting2.BettingSlipCombination
import betting2.GetPriceData
import com.welvenor.greymatter.data.feature.purchase.model.BettingSlipCombinationRequest
import either.Either
import either.Error
import either.resolveFailureEither
import purchase2.PurchaseApi
import repository.PurchaseRepository

/**
 * The purchase repository over the purchase service and the app's storage.
 */
class DataSourceFactory(
    private val service: PurchaseApi,
    private val storage: Storage,
) : PurchaseRepository {

    /**
     * Prices every combination in one call; a missing price counts as 0.
     */
    override suspend fun fetch(combinations: List<BettingSlipCombination>): Either<Error, GetPriceData> =
        service.getPrices(combinations.map {
            BettingSlipCombinationRequest(it.gameOption, it.formula, it.betType, it.numbers, it.additionalNumbers, it.stake)
        }).resolveFailureEither { GetPriceData((it.price ?: 0.0).toInt(), it.pricesPerCombination) }
}
