/*
 * Pairs a display title with the link string it refers to.
 */
package app.settings.ui

data class LinkData(
    val title: String,
    val link: String,
)
