package navigation.args

import app.gamemodel.ForceUpdateConfig
import app.navigation2.RouteArgument

/**
 * Shared defaults for navigation arguments, also usable as a route argument.
 */
object NavArgDefaults : RouteArgument {
    val defaultDrawType = ForceUpdateConfig.RECOMMENDED
    val defaultStringArg = ""
    val defaultOptionalStringArg = ""
}
