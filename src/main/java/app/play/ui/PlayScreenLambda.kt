package app.play.ui

import androidx.compose.runtime.Composer
import app.payment.operator.DismissAction
import app.ui.components.TitledTopAppBar
import app.ui.components.stringResource
import ci.lotobonheur.android.R

class PlayScreenLambda(
  private val content: DismissAction
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    // Skip when nothing changed and the composer allows skipping
    if ((changed and 11) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // Top bar reuses the payment operator screen title; back click invokes the supplied dismiss
      // action.
      TitledTopAppBar(
        title = stringResource(R.string.payment_operator_screen_title, composer),
        navigationIcon = R.drawable.icon_back_arrow,
        onBackClick = content
      )
    }
  }
}
