package navigation.args

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import app.gamemodel.ForceUpdateConfig

/**
 * Enum argument defaulting to RECOMMENDED when the route omits it.
 */
val UpdateConfigNavArgument: NavArgumentBuilder.() -> Unit = {
    type = NavType.EnumType(ForceUpdateConfig::class.java)
    defaultValue = NavArgDefaults.defaultUpdateConfig
}
