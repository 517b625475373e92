package app.purchase

import repository.PurchaseRepository

/**
 * Wraps a PurchaseRepository so it can be passed around as its own distinct type; it gives the
 * operator used last, if any.
 */
class GetLastDorriVelUseCase(
    val repository: PurchaseRepository
) {
    /**
     * Returns the repository's result unchanged.
     */
    operator fun invoke() = repository.getLastDorriVel()
}
