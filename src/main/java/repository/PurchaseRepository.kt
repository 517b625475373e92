package repository

import betting2.BettingSlipCombination
import betting2.DorriVel
import betting2.GetPriceData
import betting2.MakePurchaseData
import betting2.PurchaseConfirmation
import either.Either
import either.Error

/**
 * Prices and buys bet slips, and remembers the payment operator used last.
 */
interface PurchaseRepository {
    /**
     * Failures are returned as Left.
     */
    suspend fun purchase(data: MakePurchaseData): Either<Error, PurchaseConfirmation>

    suspend fun fetch(combinations: List<BettingSlipCombination>): Either<Error, GetPriceData>

    /**
     * Null when no operator has been saved.
     */
    fun getLastDorriVel(): DorriVel?

    fun saveLastDorriVel(dorriVel: DorriVel)
}
