package app.ui.topbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.TitledTopAppBar
import ci.lotobonheur.android.R

/**
 * Top bar of the payment operator screen; back click invokes the supplied dismiss action.
 */
@Composable
fun BackTopBar(onBack: () -> Unit) {
      // Top bar reuses the payment operator screen title; back click invokes the supplied dismiss
      // action.
      TitledTopAppBar(
        title = stringResource(R.string.payment_operator_screen_title),
        icon = R.drawable.icon_back_arrow,
        onIconClick = onBack
      )
}
