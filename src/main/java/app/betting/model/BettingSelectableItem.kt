/*
 * Holds one selectable option's label, a preview label and whether it is selected.
 */
package app.betting.model

data class BettingSelectableItem(
     val label: String = "",
     val labelPreview: String = "",
     val isSelected: Boolean = false
)
