/*
 * Holds the app URL plus recommended and required version strings as plain immutable values.
 */
package app.gamemodel

data class AppInfo(
    val appUrl: String,
    val recommendedVersion: String,
    val requiredVersion: String
)
