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
import ui.gesture.c
import header.FormHeader
import app.ui.components.InputField
import modifier.noRippleClickable
import registration.RegistrationContent
import registration.RegistrationEvent
import registration.RegistrationInput
import app.registration2.RegistrationEventReference

@Composable
fun renderForm(
    content: RegistrationContent,
    input: RegistrationInput,
    enabled: Boolean,
    callback: RegistrationEventReference,
) {
    val scrollState = rememberScrollState()
    val focusManager = LocalFocusManager.current
    // Tapping any empty area of the form clears focus, so the keyboard closes without a ripple
    // showing.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .noRippleClickable(true) { focusManager.clearFocus() },
    ) {
        // Only the header and inputs scroll; the dialog below stays pinned under them, so the
        // confirm button stays reachable.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .c()
                .verticalScroll(scrollState),
        ) {
            FormHeader(modifier = Modifier.align(Alignment.CenterHorizontally))
            Spacer(modifier = Modifier.height(100.dp))
            renderLabel(text = content.title)
            Spacer(modifier = Modifier.height(18.dp))

            InputField(
                text = input.msisdn,
                inputFieldData = content.msisdnTextFieldData,
                focusManager = focusManager,
                onNextClick = { newMsisdn -> callback(RegistrationEvent.OnMsisdnUpdate(msisdn = newMsisdn)) },
            )

            Spacer(modifier = Modifier.height(17.dp))

            BetDropdown(
                optionValue = input.mno,
                dropdownData = content.mnoTextFieldData,
                items = content.mobileOperators,
                dropdownItemOnClick = { callback(RegistrationEvent.OnMnoItemClicked(mno = it)) },
                onOptionChange = { focusManager.clearFocus() },
            )
        }

        // Every dialog action goes out as a RegistrationEvent, so all state changes pass through
        // the single callback.
        renderDialog(
            content = content,
            enabled = enabled,
            onConfirmButtonClick = { callback(RegistrationEvent.OnConfirmClicked) },
            onLinkClick = { callback(RegistrationEvent.OnLinkClicked(it)) },
        )
    }
}
