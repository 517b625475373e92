package navigation.args

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * The update screen's store link, a string argument defaulting to the app URL the start set.
 */
val AppUrlNavArgument: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
    defaultValue = NavArgDefaults.defaultAppUrl
}
