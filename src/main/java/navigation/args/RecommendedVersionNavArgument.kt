package navigation.args

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * The update screen's recommended version, a string argument defaulting to the version the start
 * set (an empty string, not null, until then).
 */
val RecommendedVersionNavArgument: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
    defaultValue = NavArgDefaults.defaultRecommendedVersion
}
