package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material.MaterialTheme
import app.ui.theme.buttonText
import app.ui.theme.getTitleLarge

/**
 * Top bar with an optional leading icon, a title and an optional trailing text button; the button
 * appears only when actionText is non-null and uses actionText as its label.
 */
@Composable
fun TitledTopAppBar(
    title: String,
    modifier: Modifier = Modifier,
    icon: Int? = null,
    onIconClick: () -> Unit = NoOpAction.INSTANCE,
    containerColor: Color = MaterialTheme.colors.background,
    actionText: String? = null,
    actionEnabled: Boolean = true,
    iconStartPadding: Float = 16f,
    onActionClick: () -> Unit = NoOpCallback.INSTANCE
) {
    // Elevation is fixed at zero here, so the bar casts no shadow.
    TopAppBar(
        backgroundColor = containerColor,
        elevation = 0.dp
    ) {
        // The caller's modifier goes on the row, not on TopAppBar, so padding passed in (24 dp
        // horizontally in the settings screen) insets the content while the background still spans
        // the whole bar.
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        ) {
            // With a null icon the title starts at the row's leading edge and onIconClick is never
            // attached.
            if (icon != null)
                // iconStartPadding becomes the icon's start padding in dp; the
                // default 16f gives 16.dp, placed inside the 8.dp outer padding and the circular
                // clip.
                ResourceImage(
                    modifier = Modifier
                        .padding(8.dp)
                        .clip(CircleShape)
                        .clickable(onClick = onIconClick)
                        .padding(start = iconStartPadding.dp, top = 8.dp, end = 32.dp, bottom = 8.dp),
                    resId = icon
                )
            // Unweighted, so the title is measured before the weighted spacer and keeps its full
            // width; a long title leaves the spacer no room.
            Text(
                text = title,
                style = MaterialTheme.typography.getTitleLarge(),
                color = MaterialTheme.colors.onBackground
            )
            // The weighted spacer takes all leftover width, pushing the text button to the end of
            // the row.
            Spacer(modifier = Modifier.weight(1f))
            // Optional text action at the end of the bar
            actionText?.let {
                // actionEnabled drives enabled, so false leaves the button visible but not
                // clickable.
                TextButton(
                    onClick = onActionClick,
                    enabled = actionEnabled,
                    colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.primary)
                ) {
                    // This Text sets no colour, so it takes the button's content colour: primary
                    // when enabled, and the disabled colour when actionEnabled is false.
                    Text(
                        text = it,
                        style = MaterialTheme.typography.buttonText
                    )
                }
            }
        }
    }
}
