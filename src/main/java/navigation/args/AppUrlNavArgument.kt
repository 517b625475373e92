package navigation.args

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Required-style string argument defaulting to an empty string.
 */
val StringNavArgument: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
    defaultValue = NavArgDefaults.defaultAppUrl
}
