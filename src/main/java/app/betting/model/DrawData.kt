/*
 * Pairs a draw's name with the text field data shown for it.
 */
package app.betting.model

import ui.form.TextFieldData

data class DrawData(
    val name: String,
    val textFieldData: TextFieldData
)
