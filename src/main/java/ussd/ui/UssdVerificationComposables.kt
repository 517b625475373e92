/*
 * Connects the USSD verification ViewModel to its screen and draws that screen from a
 * VerificationState. The route collects the ViewModel's state, forwards every lifecycle event of
 * the current owner to it, and maps system back to the Dismiss event. The screen keeps no state of
 * its own and sends each user action out through onEvent as a VerificationEvent. When the status
 * is CHOICE, it hands the whole layout to UssdChoiceContent. Otherwise it draws a scrollable body
 * driven by status and flags above a fixed block of action buttons.
 */
package ussd.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.activity.compose.BackHandler
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.feature.ussd.UssdVerificationViewModel
import app.feature.ussd.model.ChallengeStatus
import app.feature.ussd.model.VerificationEvent
import app.feature.ussd.model.VerificationState
import app.ui.components.ResourceImage
import app.ui2.renderLabel
import ui.SecondaryButton
import button.Button
import ci.lotobonheur.android.R
import ui.UssdChoiceContent
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton

/**
 * Routes the ViewModel to the USSD verification screen and handles event dispatch.
 */
object UssdVerificationComposables {

    @Composable
    fun UssdVerificationRoute(
        viewModel: UssdVerificationViewModel = hiltViewModel(),
    ) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
        // state updates pause while the screen is in the background.
        val uiState by viewModel.stateHolder.collectAsStateWithLifecycle()
        val lifecycleOwner = LocalLifecycleOwner.current

        // Keyed on both owner and ViewModel, so if either changes the old observer is removed
        // through dispose and a new one is added; otherwise a stale observer would keep feeding
        // events to an old ViewModel.
        DisposableEffect(lifecycleOwner, viewModel) {
            // Every event is forwarded as received, and the ViewModel decides which ones matter
            // (for example resuming checks on ON_RESUME).
            val observer = LifecycleEventObserver { _, event ->
                viewModel.onLifecycleEvent(event)
            }
            // A newly added observer is sent catch-up events up to the owner's current state, so
            // the ViewModel also sees ON_CREATE through ON_RESUME when the effect first runs on a
            // resumed screen.
            lifecycleOwner.lifecycle.addObserver(observer)
            // Returned as the effect's result, so its dispose runs when the keys change or the
            // route leaves composition.
            LifecycleObserverDisposer(lifecycleOwner, observer)
        }

        // System back is routed through the same Dismiss event as the on-screen cancel button, so
        // both take one path in the ViewModel.
        BackHandler {
            viewModel.onEvent(VerificationEvent.Dismiss)
        }

        // maskedMsisdn is read by the screen only in the CHOICE branch.
        UssdVerificationScreen(
            state = uiState,
            onEvent = viewModel::onEvent,
            maskedMsisdn = viewModel.maskedMsisdn,
        )
    }

    /**
     * Main USSD verification screen composable.
     *
     * Displays the verification state (waiting for the USSD dial, polling, failure)
     * and action buttons (done, retry, SMS fallback, cancel, help).
     */
    @Composable
    internal fun UssdVerificationScreen(
        modifier: Modifier = Modifier,
        state: VerificationState,
        onEvent: (VerificationEvent) -> Unit,
        maskedMsisdn: String = "",
    ) {
        // Either flag counts as busy; it disables retry and SMS and adds the lower spinner.
        val isBusy = state.isLoading || state.isChecking

        // For CHOICE the early return skips the column below, so none of the status-based text or
        // buttons are drawn.
        if (state.status == ChallengeStatus.CHOICE) {
            UssdChoiceContent(
                modifier = modifier,
                state = state,
                maskedMsisdn = maskedMsisdn,
                onEvent = onEvent,
            )
            return
        }

        // The body column takes all leftover height, which keeps the button column pinned to the
        // bottom.
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            // weight(1f) together with verticalScroll lets long content scroll inside the space
            // that is left, instead of pushing the buttons off screen.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                ResourceImage(resId = R.drawable.icon_balls)
                Spacer(modifier = Modifier.height(64.dp))
                // The title switches only on FAILED; every other status shown here uses the
                // verification title.
                renderLabel(
                    text = stringResource(
                        if (state.status == ChallengeStatus.FAILED) {
                            R.string.ussd_failed_title
                        } else {
                            R.string.ussd_verification_title
                        }
                    )
                )
                Spacer(modifier = Modifier.height(18.dp))
                Text(
                    text = stringResource(
                        when {
                            // FAILED is checked first, so a failed challenge shows the failure
                            // text even when a check is still running.
                            state.status == ChallengeStatus.FAILED -> R.string.ussd_failed_description
                            // Reached only when the status is not FAILED; for example, WAITING
                            // with isChecking true shows the polling text instead of the
                            // instructions.
                            state.isChecking -> R.string.ussd_polling
                            else -> R.string.ussd_instructions
                        }
                    ),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge,
                )

                // A null shortcode renders as empty text, and expiresIn is passed as the format
                // argument of the countdown string, e.g. 20 fills it with 20.
                if (state.status == ChallengeStatus.WAITING) {
                    Spacer(modifier = Modifier.height(24.dp))
                    Text(
                        text = state.shortcode.orEmpty(),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.titleLarge,
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    CircularProgressIndicator()
                    Spacer(modifier = Modifier.height(18.dp))
                    Text(
                        text = stringResource(R.string.ussd_countdown, state.expiresIn),
                    )
                }

                // COMPLETE has no action buttons, so this spinner is what marks it as in progress.
                if (isBusy || state.status == ChallengeStatus.COMPLETE) {
                    Spacer(modifier = Modifier.height(24.dp))
                    CircularProgressIndicator()
                }

                // Shown only when errorMessage is non-null; it is independent of status, so an error
                // can sit beside any of the layouts above.
                state.errorMessage?.let { errorRes ->
                    Spacer(modifier = Modifier.height(18.dp))
                    Text(
                        text = stringResource(errorRes),
                        color = MaterialTheme.colorScheme.error,
                        textAlign = TextAlign.Center,
                    )
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp, bottom = 8.dp),
            ) {
                // The buttons depend only on status. WAITING offers Done, COMPLETE offers none,
                // and FAILED or any status not named falls to the else branch with retry and SMS.
                when (state.status) {
                    // Done is disabled while a check runs so it cannot fire a second verification
                    // during one already running.
                    ChallengeStatus.WAITING -> {
                        SecondaryButton(
                            text = stringResource(R.string.ussd_done),
                            onClick = { onEvent(VerificationEvent.CheckNow) },
                            enabled = !state.isChecking,
                        )
                    }
                    ChallengeStatus.COMPLETE,
                    ChallengeStatus.CHOICE -> Unit
                    else -> {
                        // Retry sends Start, so a new challenge goes through the ViewModel's
                        // normal start path.
                        SecondaryButton(
                            text = stringResource(R.string.ussd_retry),
                            onClick = { onEvent(VerificationEvent.Start) },
                            enabled = !isBusy,
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        SecondaryButton(
                            text = stringResource(R.string.ussd_sms),
                            onClick = { onEvent(VerificationEvent.SelectSms) },
                            enabled = !isBusy,
                            containerColor = MaterialTheme.colorScheme.surface,
                            contentColor = MaterialTheme.colorScheme.primary,
                        )
                    }
                }
                // Cancel sends the same Dismiss event as system back, and only COMPLETE disables
                // it.
                TextButton(
                    onClick = { onEvent(VerificationEvent.Dismiss) },
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    enabled = state.status != ChallengeStatus.COMPLETE,
                    content = UssdSharedComposables.cancelButtonContent,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The URL is read from resources during composition and captured by the click
                // lambda, so the event carries the URL itself to whoever opens it.
                val helpLinkUrl = stringResource(R.string.ussd_screen_help_link)
                // Help is shown for every status that reaches this column and is never disabled.
                Button(
                    text = stringResource(R.string.ussd_help),
                    onClick = { onEvent(VerificationEvent.OpenHelp(helpLinkUrl)) },
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                )
            }
        }
    }

}
