package repository

import betting2.BettingSlipCombination
import betting2.GetPriceData
import either.Either
import either.Error

/**
 * Pricing and purchase of betting slips.
 */
interface PurchaseRepository {
    suspend fun fetch(combinations: List<BettingSlipCombination>): Either<Error, GetPriceData>
}
