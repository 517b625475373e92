package navigation.args

import app.gamemodel.ForceUpdateConfig

/**
 * Shared defaults for navigation arguments, set before the route that reads them is opened.
 */
object NavArgDefaults {
    var defaultUpdateConfig = ForceUpdateConfig.RECOMMENDED
    var defaultAppUrl = ""
    var defaultRecommendedVersion = ""
}
