package notification

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import app.ui.LocalAppColors
import app.notifications2.Notification

class NotificationMenuContent(val items: List<Notification>,
	val onEvent: NotificationEventHandler) {
	@Composable
	operator fun ColumnScope.invoke() {
		// Divider above the first row; each row draws its own separators.
		HorizontalDivider(color = LocalAppColors.current.outline)
		// Rows keep list order; an empty list shows only the divider.
		for (item in items) {
			ItemRow(item = item, onEvent = onEvent)
		}
	}
}
