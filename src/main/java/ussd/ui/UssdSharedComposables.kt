package ussd.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.feature.ussd.model.ChallengeStatus
import app.feature.ussd.model.VerificationState
import ci.lotobonheur.android.R
import ussd.ui.UssdVerificationComposables.UssdVerificationScreen

/**
 * Composable content and previews for the USSD verification screen.
 */
internal object UssdSharedComposables {

    /**
     * Kept as a shared slot lambda so the cancel button's label is built in one place and passed
     * straight to TextButton's content parameter.
     */
    val cancelButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.ussd_cancel))
    }

    @Preview(name = "Failed")
    @Composable
    private fun UssdVerificationFailedPreview() {
        // FAILED shows the failure title and description plus the retry and SMS buttons; no
        // shortcode or countdown is rendered here.
        UssdVerificationScreen(
            state = VerificationState(status = ChallengeStatus.FAILED),
            onEvent = {},
        )
    }

    @Preview(name = "Waiting")
    @Composable
    private fun UssdVerificationWaitingPreview() {
        // WAITING is the only status that shows the shortcode, the spinner and the countdown, so all
        // three are set to fill every line.
        UssdVerificationScreen(
            state = VerificationState(
                status = ChallengeStatus.WAITING,
                shortcode = "*123#",
                expiresIn = 20,
            ),
            onEvent = {},
        )
    }
}
