package app.purchase.action

import com.welvenor.greymatterlottery.presentation.feature.purchase.navigation.PurchaseSuccessParams

/**
 * The purchase success screen's events; Dismiss carries no data, so it is a single object.
 */
sealed interface PurchaseSuccessEvent {
    object Dismiss : PurchaseSuccessEvent
    /**
     * OnStart carries the parameters the success screen was opened with.
     */
    data class OnStart(val purchaseScreenParams: PurchaseSuccessParams) : PurchaseSuccessEvent
}
