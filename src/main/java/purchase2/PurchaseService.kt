/*
 * Implements the purchase contract by forwarding each call to the remote purchase API, running it
 * on the injected dispatcher and passing it through safeApiCall, whose result is returned as the
 * Either. Both methods follow the same shape, so any new call should wrap its remote request the
 * same way.
 */
package purchase2

import com.welvenor.greymatter.data.feature.purchase.model.BettingSlipCombinationRequest
import com.welvenor.greymatter.data.feature.purchase.model.GetPriceResponse
import com.welvenor.greymatter.data.feature.purchase.model.MakePurchaseRequest
import com.welvenor.greymatter.data.feature.purchase.model.MakePurchaseResponse
import either.Either
import either.Error
import app.network.auth.safeApiCall
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import lotto.purchase.PurchaseApi as PurchaseRemoteApi

class PurchaseService(
    private val purchaseApi: PurchaseRemoteApi,
    private val dispatcher: CoroutineDispatcher,
) : PurchaseApi {
    override suspend fun makePurchase(request: MakePurchaseRequest): Either<Error, MakePurchaseResponse> {
        // withContext suspends the caller until the block finishes on the dispatcher, then returns
        // the block's value unchanged.
        return withContext(dispatcher) {
            safeApiCall {
                purchaseApi.makePurchase(request)
            }
        }
    }

    override suspend fun getPrices(combinations: List<BettingSlipCombinationRequest>): Either<Error, GetPriceResponse> {
        return withContext(dispatcher) {
            safeApiCall {
                // The remote method is named getPrice, singular; the whole list goes in one call.
                purchaseApi.getPrice(combinations)
            }
        }
    }
}
