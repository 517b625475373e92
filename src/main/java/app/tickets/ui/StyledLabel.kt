package app.tickets.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Bolds the prefix of fullText up to the first occurrence of text. For example, fullText
 * "Formula: 5/90" with text "5/90" gives end 9, so "Formula: " is bold and the value stays
 * regular.
 */
@Composable
fun drawLabel(
    text: String,
    fullText: String,
    color: Color = Color.Unspecified,
    style: TextStyle
) {
    // Everything in front of the value (the title part) is shown in bold
    val end = fullText.indexOf(text)

    val annotatedText = AnnotatedString(
        fullText,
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

/**
 * A value shown alone, in a chip when [backgroundColor] is given; [a11yLabel] (its title and the
 * value) is what accessibility services read.
 */
object StyledLabel {
    @Composable
    fun drawLabel(text: String, a11yLabel: String, textStyle: TextStyle, backgroundColor: Color? = null) {
        Text(
            text = text,
            modifier = Modifier
                .semantics { contentDescription = a11yLabel }
                .then(if (backgroundColor != null) Modifier.background(backgroundColor, RoundedCornerShape(4.dp)).padding(horizontal = 6.dp, vertical = 2.dp) else Modifier),
            style = textStyle
        )
    }
}
