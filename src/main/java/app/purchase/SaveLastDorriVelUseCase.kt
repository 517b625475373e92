package app.purchase

import betting2.DorriVel
import repository.PurchaseRepository

/**
 * Wraps a PurchaseRepository so it can be passed around as its own distinct type; it saves the
 * operator of a purchase as the one to offer first.
 */
class SaveLastDorriVelUseCase(
    val repository: PurchaseRepository
) {
    /**
     * Hands the operator straight to the repository and returns its result.
     */
    operator fun invoke(dorriVel: DorriVel) = repository.saveLastDorriVel(dorriVel)
}
