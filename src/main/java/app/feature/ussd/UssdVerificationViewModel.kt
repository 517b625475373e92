/*
 * Runs a phone-number verification by USSD challenge, with an SMS fallback. Start asks the backend
 * for a challenge and sets a deadline on the monotonic clock. It then runs two coroutines: a
 * countdown that ticks every second, and a poller that calls the verify use case about every two
 * seconds while the status is WAITING. Both coroutines share uiState, the stored challenge and the
 * deadline. Every job is tracked, so cancelJobs stops them all, and a mutex keeps verify calls
 * from overlapping. A check is either passive, from polling or resume, or forced by the user; a
 * forced check fails the challenge on anything short of Verified.
 */
package app.feature.ussd

import android.os.SystemClock
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.navigation2.NavigationEvent
import androidx.lifecycle.Lifecycle
import app.navigation2.NavigationEventSource
import auth.AuthResult
import auth.UssdChallenge
import ci.lotobonheur.android.R
import either.Either
import app.feature.ussd.model.ChallengeStatus
import app.feature.ussd.model.VerificationEvent
import app.feature.ussd.model.VerificationState
import usecase.SelectSmsUseCase
import usecase.StartChallengeUseCase
import usecase.VerifyChallengeUseCase
import carrier.CarrierChecker
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import viewmodel2.BaseViewModel

class UssdVerificationViewModel(
    savedStateHandle: SavedStateHandle,
    private val startChallengeUseCase: StartChallengeUseCase,
    private val verifyChallengeUseCase: VerifyChallengeUseCase,
    private val selectSmsUseCase: SelectSmsUseCase,
    private val carrierChecker: CarrierChecker,
    internal val navigator: NavigationEventSource
) : BaseViewModel<VerificationEvent>() {

    /**
     * checkNotNull throws IllegalStateException while the view model is being built if the
     * navigation argument is missing.
     */
    private val msisdn: String = checkNotNull(savedStateHandle.get<String>("msisdn"))
    private val mno: String = checkNotNull(savedStateHandle.get<String>("mno"))

    // Local number grouped in pairs, showing only its first four and last two digits
    val maskedMsisdn: String = run {
        // Example: "0701234567" gets the prefix and then loses it again, giving "0701****67",
        // which shows as "+225 07 01 ** ** 67". An 8-digit number is fully starred and shows as
        // "+225 ** ** ** **".
        val local = if (!msisdn.startsWith("+225")) "+225$msisdn" else msisdn
        val stripped = local.removePrefix("+225")
        val masked = if (stripped.length == 10) "${stripped.take(4)}****${stripped.takeLast(2)}" else "*".repeat(stripped.length)
        "+225 ${masked.chunked(2).joinToString(" ")}"
    }

    /**
     * Kept so that a FAILED challenge can be restarted without a new backend call, and so
     * checkChallenge has something to verify. Dismiss clears it.
     */
    private var challenge: UssdChallenge? = null
    /**
     * Uses elapsedRealtime, so a wall-clock change does not shift the expiry.
     */
    private var resendDeadlineMs: Long = 0L
    private var challengeJob: Job? = null
    private var pollingJob: Job? = null
    private var countdownJob: Job? = null
    private var requestCheckJob: Job? = null
    /**
     * Taken with tryLock only: a poll and a forced check that meet skip the call rather than
     * queue.
     */
    private val mutex = Mutex()

    private val uiState = MutableStateFlow(VerificationState())
    val stateHolder = uiState.asStateFlow()

    /**
     * Back on the screen (from the dialler, say), the challenge is checked at once.
     */
    fun onLifecycleEvent(event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) onEvent(VerificationEvent.AutoCheck)
    }

    override fun onEvent(event: VerificationEvent) {
        when (event) {
            VerificationEvent.Start -> {
                // Ignored while a request is in flight or once verification has succeeded.
                if (uiState.value.isLoading || uiState.value.status == ChallengeStatus.COMPLETE) return

                // On a FAILED challenge that is still held, waiting restarts on the same shortcode
                // with a full window. For example, expiresIn 120 puts the deadline 120000 ms from
                // now.
                if (uiState.value.status == ChallengeStatus.FAILED) {
                    val activeChallenge = challenge
                    if (activeChallenge != null) {
                        val shortcode = activeChallenge.shortcode
                        cancelJobs()
                        val now = SystemClock.elapsedRealtime()
                        val expiresSeconds = activeChallenge.expiresIn
                        resendDeadlineMs = now + expiresSeconds * 1000L
                        uiState.value = VerificationState(
                            status = ChallengeStatus.WAITING,
                            shortcode = shortcode,
                            expiresIn = expiresSeconds
                        )
                        if (carrierChecker.supports(shortcode)) startPolling() else failChallenge()
                        return
                    }
                }

                // Any other state asks for a fresh challenge.
                cancelJobs()
                uiState.value = VerificationState(isLoading = true)
                challengeJob = viewModelScope.launch {
                    when (val result = startChallengeUseCase(msisdn, mno)) {
                        is Either.Left -> {
                            // On error only the loading flag clears. The state was already reset
                            // at the previous step, so no challenge is shown.
                            uiState.update { it.copy(isLoading = false) }
                        }
                        is Either.Right -> {
                            val response = result.value
                            challenge = response
                            val expiresSeconds = response.expiresIn
                            val now = SystemClock.elapsedRealtime()
                            resendDeadlineMs = now + expiresSeconds * 1000L
                            uiState.value = VerificationState(
                                status = ChallengeStatus.WAITING,
                                shortcode = response.shortcode,
                                expiresIn = expiresSeconds
                            )
                            // A shortcode the carrier check rejects fails at once, and no polling
                            // starts.
                            if (carrierChecker.supports(response.shortcode)) startPolling() else failChallenge()
                        }
                    }
                }
            }
            VerificationEvent.SelectSms -> {
                if (uiState.value.isLoading || uiState.value.status == ChallengeStatus.COMPLETE) return
                cancelJobs()
                uiState.update {
                    // CHOICE is what makes a later Dismiss navigate up.
                    it.copy(status = ChallengeStatus.CHOICE, isLoading = true, isChecking = false, errorMessage = null)
                }
                challengeJob = viewModelScope.launch {
                    when (selectSmsUseCase(msisdn = msisdn, mno = mno)) {
                        is Either.Left -> {
                            uiState.update { it.copy(isLoading = false, errorMessage = R.string.generic_error_message) }
                        }
                        is Either.Right -> {
                            // The state is reset before navigating to the OTP route, which carries
                            // the same msisdn and mno.
                            uiState.value = VerificationState()
                            navigator.emit(NavigationEvent.Destination("otp/${msisdn}/${mno}"))
                        }
                    }
                }
            }
            VerificationEvent.CheckNow -> requestCheck(force = true)
            VerificationEvent.AutoCheck -> requestCheck(force = false)
            VerificationEvent.Dismiss -> {
                if (uiState.value.status == ChallengeStatus.COMPLETE) return
                // Read before the reset below, because the reset loses the status.
                val back = uiState.value.status == ChallengeStatus.CHOICE
                cancelJobs()
                challenge = null
                uiState.value = VerificationState()
                if (back) {
                    navigator.send(NavigationEvent.NavigateUp)
                }
            }
            is VerificationEvent.OpenHelp -> {
                viewModelScope.launch {
                    navigator.emit(NavigationEvent.Link(event.url))
                }
            }
        }
    }

    /**
     * Jobs are cancelled but not nulled. requestCheck therefore tests isActive rather than null.
     */
    private fun cancelJobs() {
        challengeJob?.cancel()
        pollingJob?.cancel()
        countdownJob?.cancel()
        requestCheckJob?.cancel()
    }

    private fun failChallenge() {
        cancelJobs()
        uiState.update {
            it.copy(status = ChallengeStatus.FAILED, isLoading = false, isChecking = false, errorMessage = null)
        }
    }

    private fun requestCheck(force: Boolean) {
        // Checks run only while WAITING, and never alongside one already running.
        if (uiState.value.status != ChallengeStatus.WAITING) return
        if (requestCheckJob?.isActive == true) return
        // A forced check that reaches the verify call ends in COMPLETE or FAILED, so the
        // background loops are stopped first.
        if (force) {
            pollingJob?.cancel()
            countdownJob?.cancel()
        }
        requestCheckJob = viewModelScope.launch {
            checkChallenge(force = force)
        }
    }

    private fun startPolling() {
        countdownJob = viewModelScope.launch {
            while (updateCountdown()) {
                delay(1000L)
            }
        }
        pollingJob = viewModelScope.launch {
            // The first poll comes one second after the challenge appears.
            delay(1000L)
            var iterations = 0
            while (uiState.value.status == ChallengeStatus.WAITING) {
                // canResend turns on from the third poll onwards, about five seconds in, plus the
                // time the calls take.
                if (iterations >= 2) uiState.update { it.copy(canResend = true) }
                checkChallenge(force = false)
                iterations++
                if (uiState.value.status == ChallengeStatus.WAITING) {
                    // There is no wait after a status change, so the loop exits at once.
                    delay(2000L)
                }
            }
        }
    }

    private fun updateCountdown(): Boolean {
        if (uiState.value.status != ChallengeStatus.WAITING) return false
        // Ceiling division: 14001 ms left shows as 15 s, 1 ms as 1 s, and only 0 ms fails the
        // challenge.
        val remainingMs = (resendDeadlineMs - SystemClock.elapsedRealtime()).coerceAtLeast(0L)
        val remainingSeconds = (remainingMs + 999) / 1000
        if (remainingSeconds == 0L) {
            failChallenge()
            return false
        }
        uiState.update {
            it.copy(
                expiresIn = remainingSeconds.toInt(),
                canResend = it.canResend || remainingSeconds <= 15L
            )
        }
        return true
    }

    private suspend fun checkChallenge(force: Boolean) {
        // Refreshes the countdown and fails an expired challenge before the backend is called.
        if (!updateCountdown()) return
        if (!mutex.tryLock()) return
        try {
            // Returning here still runs the finally block, so the mutex is released.
            val activeChallenge = challenge ?: return
            if (force) uiState.update { it.copy(isChecking = true) }
            when (val result = verifyChallengeUseCase(challenge = activeChallenge)) {
                is Either.Left -> if (force) failChallenge()
                is Either.Right -> when (result.value) {
                    is AuthResult.Verified -> {
                        cancelJobs()
                        uiState.update { it.copy(status = ChallengeStatus.COMPLETE, errorMessage = null) }
                        navigator.send(NavigationEvent.Destination("bottomBar") {
                            popUpTo(0) { inclusive = true }
                        })
                    }
                    // A challenge not dialled yet keeps waiting, unless the user said it was; a
                    // consumed one fails.
                    AuthResult.Loading -> if (force) failChallenge()
                    AuthResult.Idle -> failChallenge()
                    AuthResult.Dismissed -> if (force) failChallenge()
                }
            }
        } finally {
            // Only a forced check set isChecking, so only a forced check clears it.
            if (force) uiState.update { it.copy(isChecking = false) }
            // Released in finally, so a cancelled or failing verify call cannot leave the lock
            // held.
            mutex.unlock()
        }
    }
}
