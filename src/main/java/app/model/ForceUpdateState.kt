package app.model

import ci.lotobonheur.android.R

/**
 * What the update screen shows: the bar title, the headline, the text, the update button's label
 * and, for a recommended update only, the ignore link's label.
 */
data class ForceUpdateState(
    val title: String = "",
    val label: String = "",
    val description: String = "",
    val mainButtonLabel: String = "",
    val secondaryButtonLabel: String? = null,
    val image: Int = R.drawable.update_image,
)
