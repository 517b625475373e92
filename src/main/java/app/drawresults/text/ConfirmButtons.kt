/*
 * Shows the confirm, cancel and help actions in a centred column under the PIN field. Each tap
 * goes to a callback that the caller supplies. The texts and the help link come from OtpContent.
 */
package app.drawresults.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import button.Button
import otp.flow.OtpContent
import ui.SecondaryButton

@Composable
internal fun ConfirmButtons(
    content: OtpContent,
    enabled: Boolean,
    onConfirmButtonClick: () -> Unit,
    onCancelButtonClick: () -> Unit,
    onLinkClick: (String) -> Unit,
) {
    // The padding is vertical only: 24dp above the buttons and 8dp below. The caller sets the
    // horizontal padding.
    Column(
        modifier = Modifier.padding(
            start = 0.dp,
            top = 24.dp,
            end = 0.dp,
            bottom = 8.dp,
        ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only the confirm button follows enabled. Cancel and help stay clickable even while
        // confirm is disabled.
        SecondaryButton(
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            text = content.confirmButtonText,
            onClick = onConfirmButtonClick,
        )
        TextButton(
            onClick = onCancelButtonClick,
        ) {
            Text(text = content.cancelButtonText)
        }
        Spacer(Modifier.height(8.dp))
        // The caller supplies only the handler, so the help link's target always comes from
        // content.helpLink.
        Button(
            text = content.helpLinkText,
            onClick = { onLinkClick(content.helpLink) },
        )
    }
}
