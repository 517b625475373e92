package app.tickets.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Bolds the prefix of globalText up to the first occurrence of text. For example, globalText
 * "Formula: 5/90" with text "5/90" gives end 9, so "Formula: " is bold and the value stays
 * regular.
 */
@Composable
fun drawLabel(
    text: String,
    globalText: String,
    color: Color = Color.Unspecified,
    style: TextStyle
) {
    // Everything in front of the value (the title part) is shown in bold
    val end = globalText.indexOf(text)

    val annotatedText = AnnotatedString(
        globalText,
        spanStyles = listOf(
            AnnotatedString.Range(SpanStyle(fontWeight = FontWeight.Bold), 0, end)
        )
    )

    Text(
        text = annotatedText,
        style = style,
        color = color
    )
}
