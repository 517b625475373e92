/*
 * Builds the PIN entry screen: an image, a title, the PIN field and the confirm buttons, inside a
 * scrolling column. The screen holds no state. The pin, the enabled flag and the error text come
 * from the caller. Each edit or tap goes back through onAction as an OtpAction.
 */
package app.drawresults.text

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import app.ui.components.InputField
import app.ui.components.ResourceImage
import app.ui2.renderLabel
import ci.lotobonheur.android.R
import modifier.noRippleClickable
import otp.flow.OtpAction
import otp.flow.OtpContent

@Composable
internal fun PinScreen(
    content: OtpContent,
    pin: String,
    msisdn: String,
    mno: String,
    enabled: Boolean,
    errorMessage: String,
    onAction: (OtpAction) -> Unit,
    scrollState: ScrollState = rememberScrollState(),
    focusManager: FocusManager = LocalFocusManager.current,
) {
    // A tap on any empty area clears focus, which hides the keyboard. The false argument means the
    // clear is not forced.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .noRippleClickable(
                enabled = true,
                onClick = { focusManager.clearFocus(false) },
            ),
    ) {
        // imePadding is applied before verticalScroll, so the content stays above the keyboard and
        // can still scroll behind it.
        Column(
            Modifier
                .fillMaxSize()
                .imePadding()
                .verticalScroll(scrollState)
        ) {
            ResourceImage(modifier = Modifier.align(Alignment.CenterHorizontally), resId = R.drawable.icon_balls)
            Spacer(Modifier.height(100.dp))
            renderLabel(text = content.title)
            Spacer(Modifier.height(18.dp))
            // The lambda is remembered with onAction as its key. It is rebuilt only when onAction
            // changes, not on every keystroke.
            InputField(
                inputText = pin,
                textFieldData = content.pinTextFieldData,
                focusManager = focusManager,
                errorMessage = errorMessage,
                onValueChange = remember(onAction) {
                    { newPin -> onAction(OtpAction.OnPinUpdate(newPin)) }
                },
            )
            // The confirm lambda also has msisdn and mno as keys. Without them, a changed number
            // would still send the old msisdn and mno.
            ConfirmButtons(
                content = content,
                enabled = enabled,
                onConfirmButtonClick = remember(onAction, msisdn, mno) {
                    { onAction(OtpAction.OnConfirmClicked(msisdn, mno)) }
                },
                onCancelButtonClick = remember(onAction) {
                    { onAction(OtpAction.OnCancelClicked) }
                },
                onLinkClick = remember(onAction) {
                    { onAction(OtpAction.OnLinkClick(it)) }
                },
            )
        }
    }
}
