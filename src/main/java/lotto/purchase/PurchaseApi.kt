/*
 * Retrofit interface with two suspend POST calls under lotto/mobile. One places a purchase and the
 * other asks the price of betting slip combinations; each sends its parameter as the request body.
 */
package lotto.purchase

import com.welvenor.greymatter.data.feature.purchase.model.BettingSlipCombinationRequest
import com.welvenor.greymatter.data.feature.purchase.model.GetPriceResponse
import com.welvenor.greymatter.data.feature.purchase.model.MakePurchaseRequest
import com.welvenor.greymatter.data.feature.purchase.model.MakePurchaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface PurchaseApi {

    @POST("lotto/mobile/makePurchase")
    suspend fun makePurchase(@Body makePurchaseRequest: MakePurchaseRequest): MakePurchaseResponse

    /**
     * The whole list goes in one request and one GetPriceResponse comes back for it.
     */
    @POST("lotto/mobile/getPrice")
    suspend fun getPrice(@Body getPriceRequests: List<BettingSlipCombinationRequest>): GetPriceResponse
}
