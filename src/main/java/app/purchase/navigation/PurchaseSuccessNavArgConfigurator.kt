/*
 * Configures a navigation argument to use the purchase success nav type, with null disallowed.
 */
package app.purchase.navigation

import androidx.navigation.NavArgumentBuilder

object PurchaseSuccessNavArgConfigurator : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = PurchaseSuccessNavArgs.PurchaseSuccessNavType(false)
    }
}
