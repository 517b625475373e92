/*
 * Builds a notification menu body from a list of notifications. Because invoke is a ColumnScope
 * extension operator, an instance can be called inside a column. It draws a full-width outline
 * divider and then one ItemRow per notification in list order. An empty list leaves only the
 * divider.
 */
package notification

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.material.MaterialTheme
import app.notifications.NotificationEvent
import app.ui.theme.ThemeColors
import app.ui.theme.outline
import app.notifications2.Notification

class NotificationMenuContent(val items: List<Notification>,
	val onEvent: (NotificationEvent) -> Unit) {
	@Composable
	operator fun ColumnScope.invoke() {
		HorizontalDivider(color = ThemeColors.outline(MaterialTheme.colors))
		for (item in items) {
			ItemRow(item = item, onEvent = onEvent)
		}
	}
}
