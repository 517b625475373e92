package purchase2

import com.welvenor.greymatter.data.feature.purchase.model.MakePurchaseRequest

/**
 * Both calls suspend and return an untyped result.
 */
interface PurchaseApi {
    suspend fun makePurchase(request: MakePurchaseRequest): Any

    suspend fun getPrices(any: ArrayList<Any>): Any
}
