package app.purchase.action

import com.welvenor.greymatterlottery.presentation.feature.purchase.navigation.PurchaseSuccessParams

/**
 * Navigation results from the purchase flow; Dismiss carries no data, so it is a single object.
 */
sealed interface PurchaseNavigation {
    object Dismiss : PurchaseNavigation
    data class OnStart(val purchaseScreenParams: PurchaseSuccessParams) : PurchaseNavigation
}
