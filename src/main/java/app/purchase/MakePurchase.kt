/*
 * Places a purchase by adding the caller's number and mobile operator to the order. Both are read
 * from their sources, and if either is missing the repository is never called. productId is sent
 * as the draw id, and the Either from store.purchase is returned unchanged.
 */
package app.purchase

import auth.Mno
import auth.Msisdn
import betting2.BettingSlipCombination
import betting2.DorriVel
import betting2.MakePurchaseData
import betting2.PurchaseConfirmation
import usecase.CartRepository
import usecase.ConfigSource
import either.Either
import either.Either.Left
import either.Error
import either.orNull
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
        items: List<BettingSlipCombination>,
        dorriVel: DorriVel

    ): Either<Error, PurchaseConfirmation> {
        val msisdn = cartRepository.getMsisdn().orNull?.value
        val paymentMno = paymentGateway.getMno().orNull?.value

        // Any null from orNull or from value ends here, and every such case returns the same
        // Error.Unknown, so the cause is not passed on.
        if (msisdn == null || paymentMno == null) return Left(Error.Unknown)
        val request = MakePurchaseData(
            msisdn = Msisdn(msisdn),
            mno = Mno(paymentMno),
            drawId = productId,
            dorriVel = dorriVel,
            combinations = items
        )
        return store.purchase(request)
    }
}
