/*
 * Renders one notification setting as a title above a row that pairs a description with a switch.
 * The switch shows notificationItem.isEnabled and passes each toggle to
 * notificationItem.onSwitcherChanged. The composable keeps no state of its own, so the switch only
 * changes position once the caller supplies an item with an updated isEnabled.
 */
package app.purchase.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.settings.ui.NotificationItem
import app.ui.theme.getBodyMediumBold
import app.ui.theme.onSurfaceVariant

@Composable
fun NotificationItem(
    modifier: Modifier,
    notificationItem: NotificationItem
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // The 28dp end padding matches the description's, so both texts stop at the same inset
        // from the right edge.
        Text(
            text = notificationItem.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 28.dp),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body1
        )

        Spacer(modifier = Modifier.height(8.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // weight(1f) gives the description whatever width the switch leaves, so long text
            // wraps instead of pushing the switch out of the row.
            Text(
                text = notificationItem.description,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 28.dp),
                color = MaterialTheme.colors.onSurfaceVariant(),
                style = MaterialTheme.typography.getBodyMediumBold()
            )

            // The checked thumb and track share the primary colour, and the 0.2 track alpha makes
            // the track a faint version of the thumb colour.
            Switch(
                checked = notificationItem.isEnabled,
                onCheckedChange = { notificationItem.onSwitcherChanged(it) },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = MaterialTheme.colors.primary,
                    checkedTrackColor = MaterialTheme.colors.primary,
                    checkedTrackAlpha = 0.2f
                )
            )
        }
    }
}
