package lottery.navigation

import androidx.navigation.NavOptionsBuilder

/**
 * Clears the back stack up to and including "welcome", so back cannot return there.
 */
val WelcomeNavGraph: NavOptionsBuilder.() -> Unit = {
    popUpTo(route = "welcome", popUpToBuilder = PopUpToInclusive)
}
