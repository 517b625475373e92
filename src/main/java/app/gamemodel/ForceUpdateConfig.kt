package app.gamemodel

/**
 * How pressing an update of the app is: a recommended one can be ignored, a required one can't.
 */
enum class ForceUpdateConfig {
    /**
     * Declaration order gives RECOMMENDED ordinal 0 and REQUIRED ordinal 1.
     */
    RECOMMENDED,
    REQUIRED,
}
