package app.purchase

import betting2.DorriVel
import betting2.PurchaseRequest
import domain.CartRepository
import domain.ConfigSource
import either.Either
import either.Either.Left
import either.Error
import either.getOrNull
import repository.PurchaseRepository

/**
 * Use case for executing a purchase with required context
 */
class MakePurchase(
    private val store: PurchaseRepository,
    private val cartRepository: CartRepository,
    private val paymentGateway: ConfigSource,
) {

    suspend operator fun invoke(
        productId: String,
        items: List<ConfigSourceType>,
        dorriVel: DorriVel

    ): Either<Error, PurchaseSuccess> {
        // A failed lookup and a missing value both end up as null here.
        val msisdn = cartRepository.getMsisdn().getOrNull()?.value
        val paymentMno = paymentGateway.getMno().getOrNull()?.value

        // Both the MSISDN and the MNO are required, so the purchase is refused with Error.Unknown
        // before any request is built.
        if (msisdn == null || paymentMno == null) return Left(Error.Unknown)
        val request = PurchaseRequest(
            msisdn = msisdn,
            mno = paymentMno,
            productId = productId,
            dorriVel = dorriVel,
            items = items
        )
        // The result of the store is returned as it is, so its errors reach the caller unchanged.
        return store.purchase(request)
    }
}
