/*
 * Renders each link as a full-width tappable row of bold title text and a forward arrow, followed
 * by a fixed gap. Rows open nothing themselves; a tap is reported as SettingsEvent.OnLinkClick
 * carrying that item's link, and the caller's onEvent decides what to do with it.
 */
package app.purchase.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.settings.ui.LinkData
import app.settings.ui.SettingsEvent
import app.ui.components.AppIcon
import app.ui.theme.getBodyLargeBold
import ci.lotobonheur.android.R

object ItemList {
    @Composable
    fun showItems(
        items: List<LinkData>,
        onEvent: (SettingsEvent) -> Unit,
    ) {
        // Rows are emitted in list order straight into whatever layout calls this, with no
        // container of their own, so an empty list draws nothing and each row and its spacer stack
        // in the caller's column.
        items.forEach { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .clickable { onEvent(SettingsEvent.OnLinkClick(item.link)) }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the title all the width the arrow leaves, so a long title wraps
                // instead of pushing the arrow off the row; the end padding keeps 16 dp between
                // text and icon.
                Text(
                    text = item.title,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 16.dp),
                    color = MaterialTheme.colors.onBackground,
                    style = MaterialTheme.typography.getBodyLargeBold(),
                )

                AppIcon(
                    modifier = Modifier.padding(end = 10.dp),
                    iconRes = R.drawable.icon_arrow_forward,
                )
            }

            // The 14 dp gap follows every row, the last one included.
            Spacer(modifier = Modifier.height(14.dp))
        }
    }
}
