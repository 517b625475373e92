package navigation.args

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Defaults to an empty string rather than null, so absence reads as "".
 */
val OptionalStringNavArgument: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
    defaultValue = NavArgDefaults.defaultRecommendedVersion
}
