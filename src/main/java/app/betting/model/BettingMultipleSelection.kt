/*
 * Holds a labelled dropdown's full data, its entries and the chosen item, null when none.
 */
package app.betting.model

import ui.form.DropDownItem

data class BettingMultipleSelection<T>(
    val label: String = "",
    val allAvailableData: List<T> = emptyList(),
    val selections: List<DropDownItem> = emptyList(),
    val selectedItem: T? = null
)
