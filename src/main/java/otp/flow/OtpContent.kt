package otp.flow

import ui.form.TextFieldData

/**
 * Immutable screen texts, the pin field's TextFieldData, and a help link with its label text.
 */
data class OtpContent(
        val title: String,
        val pinTextFieldData: TextFieldData,
        val confirmButtonText: String,
        val cancelButtonText: String,
        val helpLinkText: String,
        val helpLink: String,
)
