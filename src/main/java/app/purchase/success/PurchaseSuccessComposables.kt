/*
 * Holds a reusable top-bar composable that shows the payment-info navigation title, for use as a
 * Scaffold topBar slot.
 */
package app.purchase.success

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.TitledTopAppBar
import ci.lotobonheur.android.R

object PurchaseSuccessComposables {
    val navigationBarTitleLambda: @Composable (() -> Unit) = {
        TitledTopAppBar(title = stringResource(R.string.payment_info_screen_navigation_bar_title))
    }
}
