/*
 * Lays out a dialog's action area: a full-width primary button with a centered, tappable text link
 * below it when a secondary label is given. Whether `secondaryText` is null decides both if the
 * link appears and how much padding sits below the column.
 */
package app.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material.MaterialTheme
import app.ui.theme.buttonText
import ui.SecondaryButton

@Composable
fun ConfirmationButton(
    confirmationButtonText: String,
    confirmationAction: () -> Unit,
    secondaryText: String?,
    secondaryAction: () -> Unit,
) {
    // The bottom padding is 8dp when a secondary label exists, because the link's own 16dp inner
    // padding already adds space below it; with no link the column uses 32dp instead.
    Column(
        modifier = Modifier.padding(
            bottom = if (secondaryText != null) 8.dp else 32.dp,
            top = 24.dp,
        ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SecondaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = confirmationButtonText,
            onClick = confirmationAction
        )
        // This 8dp gap is added whether or not the link follows.
        Spacer(Modifier.height(8.dp))
        if (secondaryText != null) {
            // `clip` comes before `clickable` so the press ripple stays inside the rounded
            // corners, and `padding` comes after it so the whole 16dp area is tappable.
            // `RoundedCornerShape(10)` is a corner radius of 10 percent.
            Text(
                modifier = Modifier
                    .clip(RoundedCornerShape(10))
                    .clickable(onClick = secondaryAction)
                    .padding(16.dp),
                text = secondaryText,
                color = MaterialTheme.colors.onBackground,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.buttonText
            )
        }
    }
}
