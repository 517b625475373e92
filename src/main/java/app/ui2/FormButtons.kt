/*
 * Lays out the registration form's action area, with a confirm button above a help link button,
 * and handles no clicks itself but forwards each one to a lambda from the caller.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import button.Button
import registration.RegistrationContent
import ui.SecondaryButton

@Composable
fun renderButtons(
    content: RegistrationContent,
    enabled: Boolean,
    onConfirmButtonClick: () -> Unit,
    onLinkClick: (url: String) -> Unit,
) {
    Column(
        modifier = Modifier.padding(top = 24.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only this button is tied to enabled, so the help link below stays clickable even while
        // confirming is blocked.
        SecondaryButton(
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            text = content.confirmButtonText,
            onClick = onConfirmButtonClick,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The lambda reads content.helpLink when tapped, so the caller gets the URL itself instead
        // of having to work out which link was pressed.
        Button(
            text = content.helpLinkText,
            onClick = { onLinkClick.invoke(content.helpLink) },
        )
    }
}
