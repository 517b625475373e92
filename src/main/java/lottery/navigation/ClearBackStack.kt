package lottery.navigation

import androidx.navigation.NavOptionsBuilder

/**
 * Clears the whole back stack, so back cannot return to the screens of the session that ended.
 */
val ClearBackStack: NavOptionsBuilder.() -> Unit = {
    popUpTo(id = 0, popUpToBuilder = PopUpToInclusive)
}
