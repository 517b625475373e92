/*
 * Builds the registration screen body from fixed content plus the current input, and turns every
 * user action into a RegistrationEvent sent through one callback. An outer column drops keyboard
 * focus on stray taps. Inside it, a scrolling column holds the image, title, phone number field
 * and operator dropdown, and the shared button block follows. Typed text and the chosen operator
 * are read from input on each recomposition, so changes appear once the caller handles the event
 * and passes in new input.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import app.ui.BetDropdown
import androidx.compose.foundation.layout.imePadding
import app.ui.components.ResourceImage
import ci.lotobonheur.android.R
import app.ui.components.InputField
import modifier.noRippleClickable
import registration.RegistrationContent
import registration.RegistrationEvent
import registration.RegistrationInput
import ui.form.DropDownItem

@Composable
fun renderForm(
    content: RegistrationContent,
    input: RegistrationInput,
    enabled: Boolean,
    callback: (RegistrationEvent) -> Unit,
) {
    // Kept across recompositions, so the scroll offset survives each input update.
    val scrollState = rememberScrollState()
    val focusManager = LocalFocusManager.current
    // Taps that no child consumes land here and clear focus, taking it off the phone number field.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .noRippleClickable(true) { focusManager.clearFocus() },
    ) {
        // Only the header and inputs scroll; the buttons below stay pinned under them, so the
        // confirm button stays reachable.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .imePadding()
                .verticalScroll(scrollState),
        ) {
            ResourceImage(modifier = Modifier.align(Alignment.CenterHorizontally), resId = R.drawable.icon_balls)
            Spacer(modifier = Modifier.height(100.dp))
            renderLabel(text = content.title)
            Spacer(modifier = Modifier.height(18.dp))

            // Each edit sends OnMsisdnUpdate carrying the whole new text, and the field shows
            // input.msisdn as it is passed in.
            InputField(
                inputText = input.msisdn,
                textFieldData = content.msisdnTextFieldData,
                focusManager = focusManager,
                onValueChange = { newMsisdn -> callback(RegistrationEvent.OnMsisdnUpdate(newMsisdn = newMsisdn)) },
            )

            Spacer(modifier = Modifier.height(17.dp))

            // Each operator string is passed as both arguments of DropDownItem, and tapping the
            // dropdown clears focus so the phone number field stops editing first.
            BetDropdown(
                text = input.mno,
                data = content.mnoTextFieldData,
                items = content.mobileOperators.map { DropDownItem(it, it) },
                onItemClick = { callback(RegistrationEvent.OnMnoItemClicked(newMno = it)) },
                onClick = { focusManager.clearFocus() },
            )
        }

        // Every button action goes out as a RegistrationEvent, so all state changes pass through
        // the single callback.
        renderButtons(
            content = content,
            enabled = enabled,
            onConfirmButtonClick = { callback(RegistrationEvent.OnConfirmClicked) },
            onLinkClick = { callback(RegistrationEvent.OnLinkClick(it)) },
        )
    }
}
