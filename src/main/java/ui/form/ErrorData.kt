/*
 * Error display texts, an icon id and callbacks; only onClearButtonClick may be null.
 */
package ui.form

/**
 * Generated equality includes the lambda fields, which compare by reference.
 */
data class ErrorData(
        val title: String,
        val description: String,
        val buttonText: String,
        val linkText: String,
        val link: String,
        val icon: Int,
        val onButtonClick: () -> Unit,
        val onLinkClick: (link: String) -> Unit,
        val onClearButtonClick: (() -> Unit)?,
        val clearButtonText: String,
)
