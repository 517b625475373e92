package app.purchase

import repository.PurchaseRepository

/**
 * Holder for PurchaseRepository
 */
class PurchaseRepositoryHolder(
    val repository: PurchaseRepository
)
