/*
 * Wraps one slip's data with a label and whether it is expanded.
 */
package app.betting.model

data class MultiBettingSlipInformation(
    val data: UiBettingSlipData,
    val label: String,
    val isExpanded: Boolean
)
