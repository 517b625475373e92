package app.tickets.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color

/**
 * Draws a single number ball.
 *
 * @param number The content to display in the number ball
 * @param modifier The modifier to be applied to the text
 * @param ballColor The background color of the number ball
 * @param textColor The color of the text within the number ball
 */
@Composable
fun drawNumberBall(
    number: String,
    modifier: Modifier,
    ballColor: Color,
    textColor: Color
) {
    Text(
        text = number,
        modifier = modifier.drawBehind {
            // The radius is measured from the text's centre and exceeds half its size. For
            // example, a 30x20 text gives a radius of 20, a 40-wide circle behind a 30-wide label.
            val radius = (size.maxDimension / 1.5).toFloat()
            // drawBehind paints before the text, so the number stays on top of the ball.
            drawCircle(
                color = ballColor,
                radius = radius
            )
        },
        color = textColor,
        style = MaterialTheme.typography.labelLarge
    )
}
