/*
 * Holds a warning's texts and drawable id; every field has a default, and only the cancel text is
 * nullable.
 */
package app.ui.warning

import ci.lotobonheur.android.R

data class WarningData(
    val topBarTitle: String = "",
    val title: String = "",
    val description: String = "",
    val icon: Int = R.drawable.icon_balls,
    val confirmButtonText: String = "",
    val cancelButtonText: String? = null,
)
