/*
 * Shows a notification dropdown above other content, driven by the state flow of
 * NotificationViewModel. NotificationDropdown collects that state and picks one of two views:
 * DropdownHeader while expanded is false, otherwise DropdownContent, which adds a popup listing
 * the notifications. Each view sends user actions back only through the view model's onEvent, and
 * every tap or popup dismissal shown here sends NotificationEvent.DismissClick. When the item list
 * is empty, the whole block animates out of view.
 */
package notification

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ci.lotobonheur.android.R
import androidx.compose.ui.text.font.FontWeight
import app.notifications.NotificationEvent
import app.notifications2.Notification
import app.ui.DropDownMenuPopup
import app.ui.components.AppIcon
import app.ui.theme.getLabelMediumBold
import app.ui.theme.getBodyMedium
import viewmodel.NotificationViewModel

/**
 * Draws the open state: a header row with title, subtitle and an upturned arrow, then a
 * DropDownMenuPopup whose content is a NotificationMenuContent built from items and onEvent. The
 * expanded flag goes straight to the popup, and all user actions reach the caller only through
 * onEvent.
 */
@Composable
fun DropdownContent(
    items: List<Notification>,
    expanded: Boolean,
    onEvent: (NotificationEvent) -> Unit,
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Tapping anywhere on this open header row sends DismissClick; the popup below sends
        // DismissClick too when it is dismissed.
        Row(
            Modifier.background(MaterialTheme.colors.surface, RectangleShape).fillMaxWidth()
                .clickable { onEvent(NotificationEvent.DismissClick) },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The padding sits on this inner column, inside the clickable row, so the padded area
            // around the two texts is also tappable.
            Column(Modifier.padding(start = 14.dp, end = 14.dp, top = 12.dp, bottom = 12.dp)) {
                Text(
                    stringResource(R.string.internal_notifications_drop_down_screen_opened_title),
                    color = MaterialTheme.colors.onSurface,
                    style = MaterialTheme.typography.subtitle2,
                )
                Text(
                    stringResource(R.string.internal_notifications_drop_down_screen_opened_subtitle),
                    color = MaterialTheme.colors.onSurface,
                    style = MaterialTheme.typography.getLabelMediumBold()
                )
            }

            // Arrow turned around while the list is open
            AppIcon(
                iconRes = R.drawable.icon_expand_more,
                modifier = Modifier.padding(end = 16.dp).graphicsLayer { rotationZ = 180f },
                tint = MaterialTheme.colors.onSurface
            )
        }
        // Dismissing the popup sends the same DismissClick as tapping the header, so the caller
        // cannot tell the two apart. The content lambda builds a NotificationMenuContent and calls
        // its invoke() with that object as the receiver.
        DropDownMenuPopup(
            expanded = expanded,
            onDismissRequest = { onEvent(NotificationEvent.DismissClick) },
            modifier = Modifier,
            content = { with(NotificationMenuContent(items, onEvent)) { invoke() } },
        )
    }
}

/**
 * Takes its view model from Hilt by default, scoped to the current navigation or owner, and a
 * caller can pass another instance instead.
 */
@Composable
fun NotificationDropdown(
    viewModel: NotificationViewModel = hiltViewModel<NotificationViewModel>(),
) {
    // Collection runs only while the lifecycle is at least STARTED, and reading uiState.value
    // below triggers recomposition on each new state.
    val uiState = viewModel.state.collectAsStateWithLifecycle()
    // Visibility depends only on the item count. For example, when the list goes from one item to
    // zero, the block fades out and shrinks; when the first item arrives, it fades in and expands.
    AnimatedVisibility(
        visible = uiState.value.items.isNotEmpty(),
        enter =
        fadeIn() +
                expandVertically(),
        exit =
        fadeOut() +
                shrinkVertically(),

        ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.fillMaxWidth().animateContentSize(tween(500))
        ) {
            // Only an expanded value of exactly false shows the collapsed header; any other value
            // shows the open content. The popup's expanded flag is derived from the items being
            // non-empty.
            if (uiState.value.expanded == false) {
                DropdownHeader(viewModel::onEvent)
            } else
                DropdownContent(uiState.value.items, uiState.value.items.isNotEmpty(), viewModel::onEvent)
            // The 15dp gap follows either view and sits inside the animated column, so it appears
            // and disappears with it.
            Spacer(Modifier.height(15.dp))
        }
    }
}


/**
 * Draws the collapsed state: a message icon and label on the left, with a down arrow pushed to the
 * right end by SpaceBetween.
 */
@Composable
fun DropdownHeader(onEvent: (NotificationEvent) -> Unit) {
    // Tapping the collapsed header sends DismissClick; clickable comes before padding, so the
    // 12dp vertical padding is part of the tap area.
    Row(
        Modifier.background(MaterialTheme.colors.surface, RectangleShape)
            .clickable { onEvent(NotificationEvent.DismissClick) }
            .padding(vertical = 12.dp)
            .fillMaxWidth(1f),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(Modifier.padding(start = 18.dp), verticalAlignment = Alignment.CenterVertically) {
            AppIcon(iconRes = R.drawable.message_icon)
            Spacer(Modifier.width(10.dp))
            Text(
                stringResource(R.string.internal_notifications_drop_down_screen),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.getBodyMedium(),
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        }
        // Uses the same drawable as the open state without the 180° rotation, so the arrow points
        // the opposite way.
        AppIcon(iconRes = R.drawable.icon_expand_more, modifier = Modifier.padding(end = 16.dp), tint = MaterialTheme.colors.onSurface)

    }
}
