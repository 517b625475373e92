/*
 * Keeps one composable RowScope lambda that renders the localized retry label, passed as Button
 * content by addErrorItem so the label is defined once.
 */
package app.gameui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ci.lotobonheur.android.R

object RetryButtonHolder {
    val retryButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.error_screen_primary_action_retry))
    }
}
