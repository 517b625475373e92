package navigation.args

import app.gamemodel.ForceUpdateConfig

/**
 * Shared defaults for navigation arguments, set before the route that reads them is opened.
 */
object NavArgDefaults {
    var defaultDrawType = ForceUpdateConfig.RECOMMENDED
    var defaultStringArg = ""
    var defaultOptionalStringArg = ""
}
