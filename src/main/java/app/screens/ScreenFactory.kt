/*
 * Builds screen models from string resources: ErrorData for error screens and WelcomeScreen for
 * the welcome screen. For errors, callers choose the message and the primary button text. The
 * title, help button, help link, icon and return text come from fixed resources. The resources
 * property is public, and ErrorMapper reads strings through it.
 */
package app.screens

import ci.lotobonheur.android.R
import resources.ResourceProvider
import ui.form.ErrorData
import welcome.WelcomeScreen

class ScreenFactory(
    val resources: ResourceProvider
) {

    fun createErrorScreen(
        message: String,
        buttonText: String,
        onRetry: () -> Unit,
        onLinkClick: (String) -> Unit,
    ): ErrorData {

        val helpButtonText = resources.getString(R.string.error_screen_secondary_action_help)
        val helpLink = resources.getString(R.string.error_screen_help_link)
        val takeBackText = resources.getString(R.string.text_return)

        // ErrorData is built from positional arguments, so their order must match its constructor.
        // The ninth argument is passed as null.
        return ErrorData(
            resources.getString(R.string.error_screen_title),
            message,
            buttonText,
            helpButtonText,
            helpLink,
            R.drawable.icon_balls,
            onRetry,
            onLinkClick,
            null,
            takeBackText,
        )
    }

    /**
     * Each call reads every welcome text, including the help link, from resources again.
     */
    fun createWelcomeScreen(

    ): WelcomeScreen {
        return WelcomeScreen(
            welcomeToMessage = resources.getString(R.string.welcome_screen_welcome_to_message),
            appTitle = resources.getString(R.string.welcome_screen_welcome_app_name_title),
            registerButtonTitle = resources.getString(R.string.welcome_screen_register_button_title),
            helpButtonTitle = resources.getString(R.string.welcome_screen_help_button_title),
            helpLink = resources.getString(R.string.welcome_screen_help_link)
        )
    }

}
