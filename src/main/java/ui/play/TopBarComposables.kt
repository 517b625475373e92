/*
 * Keeps the top bar logo as reusable row content that draws the top_bar_logo drawable.
 */
package ui.play

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.components.ResourceImage
import ci.lotobonheur.android.R

object TopBarComposables {

    val TopBarLogo: @Composable RowScope.() -> Unit = {
        ResourceImage(resId = R.drawable.top_bar_logo)
    }
}
