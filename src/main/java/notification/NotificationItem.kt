/*
 * Draws one clickable notification row: a short divider, an icon with the title and message text,
 * a delete button, and a closing divider. Tapping the row sends two events to onEvent, first to
 * open the deep link and then to delete the item. ItemText and ItemDivider are the pieces ItemRow
 * composes.
 */
package notification

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.notifications.NotificationEvent
import androidx.compose.material.MaterialTheme
import app.tickets.ui.drawLabel
import app.ui.components.AppIcon
import app.ui.theme.ThemeColors
import app.ui.theme.getLabelMediumBold
import app.ui.theme.outline
import ci.lotobonheur.android.R
import app.notifications2.Notification

@Composable
fun ItemRow(item: Notification, onEvent: (NotificationEvent) -> Unit) {
	// The link event goes out before the delete event, so the item's deepLink and id are both sent
	// while the item is still known to the handler.
	Box(modifier = Modifier.fillMaxWidth().wrapContentHeight().clickable(enabled = true, onClick = {
        onEvent(NotificationEvent.LinkClick(link = item.deepLink))
        onEvent(NotificationEvent.DeleteClick(item.id))
    }),
		contentAlignment = Alignment.TopStart,  content =  {

            ItemDivider()
            Row(modifier = Modifier.padding(start = 0.dp, end = 13.dp),
                horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                // The 0.95 and 0.05 weights split the row width after padding, giving the text
                // almost all of it and the button the rest.
                ItemText(item = item, modifier = Modifier.weight(weight = 0.95f))
                // The button's own click sends only DeleteClick, without opening the link.
                IconButton(
                    onClick = { onEvent(NotificationEvent.DeleteClick(item.id)) },
                    content = { AppIcon(iconRes = R.drawable.notification_delete_icon) },
                    enabled = false,
                    modifier = Modifier.weight(weight = 0.05f)
                )
            }
            ItemDivider()
        })
}

@Composable
fun ItemDivider(modifier: Modifier = Modifier) {
    // Fixed at 40 dp by 1 dp and drawn in the outline colour at 40 percent opacity.
    HorizontalDivider(modifier = modifier.width(width = 40.dp).height(height = 1.dp),
        color = ThemeColors.outline(MaterialTheme.colors).copy(alpha = 0.4f))
}

@Composable
fun ItemText(item: Notification, modifier: Modifier = Modifier) {
	Row(modifier = modifier.padding(vertical = 5.dp), 
		horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ){
        AppIcon(modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp), iconRes = R.drawable.notification_item_icon)
		val message: String = item.message
        // The title, a space, then the message. For title "A" and message "B" this gives "A B". It
        // is passed to drawLabel after the bare message.
        val titledMessage: String = "${item.title} $message"
        drawLabel(
            message,
            titledMessage,
            ThemeColors.outline(MaterialTheme.colors),
            MaterialTheme.typography.getLabelMediumBold())
    }
}
