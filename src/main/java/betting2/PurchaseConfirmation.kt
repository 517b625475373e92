package betting2

/**
 * A sealed hierarchy, so a when over it can be exhaustive: ConfirmationStep covers NoConfirmation
 * and ConfirmationNeeded, while ExternalVerification stands outside that step type.
 */
sealed interface PurchaseConfirmation {

    sealed interface ConfirmationStep : PurchaseConfirmation

    data class NoConfirmation(
        val message: String,
    ) : ConfirmationStep

    data class ConfirmationNeeded(
        val startMessage: String,
        val annotatedPhoneNumberMessage: String,
        val endMessage: String,
    ) : ConfirmationStep

    data class ExternalVerification(
        val url: String,
        val validationMessage: String,
    ) : PurchaseConfirmation
}
