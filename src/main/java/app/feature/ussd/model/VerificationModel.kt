package app.feature.ussd.model

import androidx.annotation.StringRes

/**
 * Where the USSD check stands: the user chooses how to verify (CHOICE), dials the code shown
 * (WAITING), the challenge failed or expired (FAILED), or the number is verified (COMPLETE).
 */
enum class ChallengeStatus { CHOICE, WAITING, FAILED, COMPLETE }

/**
 * What the USSD screen shows.
 */
data class VerificationState(
    val status: ChallengeStatus = ChallengeStatus.CHOICE,
    val isLoading: Boolean = false,
    val isChecking: Boolean = false,
    @StringRes val errorMessage: Int? = null,
    val shortcode: String? = null,
    val expiresIn: Int = 0,
    val canResend: Boolean = false,
)

/**
 * What the user, or the screen's lifecycle, asks of the USSD check.
 */
sealed interface VerificationEvent {
    /**
     * Events without data are objects, so each is a single shared instance.
     */
    object Start : VerificationEvent
    object SelectSms : VerificationEvent
    object CheckNow : VerificationEvent
    object AutoCheck : VerificationEvent
    object Dismiss : VerificationEvent
    /**
     * The only event with data: the help URL to open.
     */
    data class OpenHelp(val url: String) : VerificationEvent
}
