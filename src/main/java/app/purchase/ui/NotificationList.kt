/*
 * Draws an elevated, full-width card holding a section title followed by one NotificationItem per
 * entry, in list order. The column has no bottom padding, so the space below the card's content
 * comes from the last item's 16dp bottom padding. An empty list shows only the title and the
 * spacer.
 */
package app.purchase.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.settings.ui.NotificationItem
import app.ui.theme.getTitleLarge

@Composable
fun NotificationList(title: String, notifications: List<NotificationItem>) {

    Surface(
        modifier = Modifier
            .fillMaxWidth(),
        elevation = 5.dp
    ) {
        Column(
            modifier = Modifier.padding(top = 14.dp, start = 15.dp, end = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.getTitleLarge()
            )

            Spacer(modifier = Modifier.height(8.dp))

            // A plain loop inside the Column composes every item at once rather than lazily.
            for (notification in notifications) {
                NotificationItem(
                    modifier = Modifier.padding(bottom = 16.dp),
                    notificationItem = notification
                )
            }
        }
    }
}
