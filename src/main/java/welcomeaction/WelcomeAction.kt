package welcomeaction

/**
 * What the user does on the welcome screen.
 */
sealed interface WelcomeAction {
    /**
     * An object carries no data, so every click is the same value.
     */
    object RegistrationClicked : WelcomeAction
    data class LinkClicked(val url: String) : WelcomeAction
}
