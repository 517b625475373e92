package ui.form

/**
 * Immutable option pairing an id string with a label string.
 */
data class DropDownItem(
        val id: String,
        val label: String,
)
