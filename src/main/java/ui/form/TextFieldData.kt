/*
 * Title and placeholder for a text field; callers may omit the placeholder.
 */
package ui.form

data class TextFieldData(
        val title: String,
        val placeholder: String = "",
)
