/*
 * Declares the purchase contract callers depend on: one call submits a purchase request and the
 * other prices a list of betting slip combinations, each producing an Either with an Error on the
 * left.
 */
package purchase2

import com.welvenor.greymatter.data.feature.purchase.model.BettingSlipCombinationRequest
import com.welvenor.greymatter.data.feature.purchase.model.GetPriceResponse
import com.welvenor.greymatter.data.feature.purchase.model.MakePurchaseRequest
import com.welvenor.greymatter.data.feature.purchase.model.MakePurchaseResponse
import either.Either
import either.Error

/**
 * Both calls suspend and return the answer or the error.
 */
interface PurchaseApi {
    suspend fun makePurchase(request: MakePurchaseRequest): Either<Error, MakePurchaseResponse>

    suspend fun getPrices(combinations: List<BettingSlipCombinationRequest>): Either<Error, GetPriceResponse>
}
