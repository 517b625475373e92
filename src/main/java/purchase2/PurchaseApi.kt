package purchase2

import com.welvenor.greymatter.data.feature.purchase.model.BettingSlipCombinationRequest
import com.welvenor.greymatter.data.feature.purchase.model.GetPriceResponse
import com.welvenor.greymatter.data.feature.purchase.model.MakePurchaseRequest
import either.Either
import either.Error

/**
 * Both calls suspend; the price comes back typed, the purchase untyped.
 */
interface PurchaseApi {
    suspend fun makePurchase(request: MakePurchaseRequest): Any

    suspend fun getPrices(any: List<BettingSlipCombinationRequest>): Either<Error, GetPriceResponse>
}
