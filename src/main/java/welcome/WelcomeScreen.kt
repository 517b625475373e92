package welcome

/**
 * What the welcome screen shows.
 */
data class WelcomeScreen(
    val welcomeToMessage: String,
    val appTitle: String,
    val registerButtonTitle: String,
    val helpButtonTitle: String,
    val helpLink: String,
)
