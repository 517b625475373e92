package purchase2

import com.welvenor.greymatter.data.feature.purchase.model.MakePurchaseRequest
import app.network.auth.safeApiCall
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import lotto.purchase.PurchaseRemoteApi

/**
 * Every call is moved onto the injected dispatcher and wrapped in safeApiCall, so callers may
 * invoke it from the main thread.
 */
class PurchaseService(
    private val purchaseApi: PurchaseRemoteApi,
    private val scope: CoroutineDispatcher,
) : PurchaseApi {
    override suspend fun makePurchase(request: MakePurchaseRequest): Any {
        return withContext(scope) {
            safeApiCall {
                purchaseApi.makePurchase(request)
            }
        }
    }

    override suspend fun getPrices(any: ArrayList<Any>): Any {
        return withContext(scope) {
            safeApiCall {
                purchaseApi.getPrices(any)
            }
        }
    }
}
