/*
 * Holds what the registration screen displays: the form field setups, button and help-link texts,
 * and the selectable mobile operators.
 */
package registration

import ui.form.TextFieldData

data class RegistrationContent(
    val title: String,
    val msisdnTextFieldData: TextFieldData,
    val mnoTextFieldData: TextFieldData,
    val confirmButtonText: String,
    val helpLinkText: String,
    val helpLink: String,
    val mobileOperators: List<String>
)
