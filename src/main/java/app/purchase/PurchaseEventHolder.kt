package app.purchase

import repository.PurchaseRepository

/**
 * Wraps a PurchaseRepository so it can be passed around as its own distinct type.
 */
class PurchaseEventHolder(
    val repository: PurchaseRepository
)
