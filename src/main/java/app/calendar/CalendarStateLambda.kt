/*
 * Writes each color's packed value, as a Long, into the shared LongRef.
 */
package app.calendar

import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.Ref

internal class CalendarStateLambda(
    private val target: Ref.LongRef,
) : (Color) -> Unit {
    override fun invoke(color: Color) {
        target.element = color.value.toLong()
    }
}
