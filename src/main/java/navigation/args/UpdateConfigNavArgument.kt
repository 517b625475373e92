package navigation.args

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import app.gamemodel.ForceUpdateConfig

/**
 * The update screen's config, an enum argument defaulting to the config the start set
 * (RECOMMENDED until then).
 */
val UpdateConfigNavArgument: NavArgumentBuilder.() -> Unit = {
    type = NavType.EnumType(ForceUpdateConfig::class.java)
    defaultValue = NavArgDefaults.defaultUpdateConfig
}
