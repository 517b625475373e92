/*
 * Lays out the first step of the number check as a centred column: an image, a title, the masked
 * number, then loading and error feedback, and the choice buttons. The screen holds no state of
 * its own and redraws from the VerificationState it is given. Each button only turns into a
 * VerificationEvent passed to onEvent: Start for USSD, SelectSms for an SMS code and Dismiss for
 * cancel.
 */
package ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.feature.ussd.model.VerificationEvent
import app.feature.ussd.model.VerificationState
import app.ui.components.ResourceImage
import app.ui2.renderLabel
import ci.lotobonheur.android.R

/**
 * The first step of the number check: verify by USSD, or receive a code by SMS.
 */
@Composable
fun UssdChoiceContent(
    modifier: Modifier = Modifier,
    state: VerificationState,
    maskedMsisdn: String,
    onEvent: (VerificationEvent) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ResourceImage(resId = R.drawable.icon_balls)
        Spacer(modifier = Modifier.height(32.dp))
        renderLabel(text = stringResource(R.string.ussd_choice_title))
        Spacer(modifier = Modifier.height(12.dp))
        Text(text = maskedMsisdn, style = MaterialTheme.typography.titleLarge, textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(24.dp))
        // The spinner and the error text are checked separately, so both can show at once.
        if (state.isLoading) {
            CircularProgressIndicator()
        }
        // errorMessage holds a string resource id, which is resolved here; null shows no error
        // line.
        state.errorMessage?.let {
            Text(text = stringResource(it), color = MaterialTheme.colorScheme.error, textAlign = TextAlign.Center)
        }
        Spacer(modifier = Modifier.height(24.dp))
        // Both choice buttons are disabled while isLoading is set, so these buttons cannot send a
        // second Start or SelectSms while a request is in flight.
        SecondaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.ussd_choice_ussd),
            enabled = !state.isLoading,
            onClick = { onEvent(VerificationEvent.Start) },
        )
        Spacer(modifier = Modifier.height(8.dp))
        SecondaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.ussd_sms),
            enabled = !state.isLoading,
            onClick = { onEvent(VerificationEvent.SelectSms) },
        )
        // Cancel has no enabled flag, so Dismiss can be sent even while a request is loading.
        TextButton(onClick = { onEvent(VerificationEvent.Dismiss) }) {
            Text(stringResource(R.string.ussd_cancel))
        }
    }
}
