/*
 * Names the two screens the app can route to, Home and Settings.
 */
package app.model

sealed interface Route {
    object Home: Route
    object Settings: Route
}
