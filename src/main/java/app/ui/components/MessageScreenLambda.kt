/*
 * A two-argument callback that casts its first argument to the Composer and draws Labels.Label
 * with the stored message and modifier, ignoring the second argument.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class MessageScreenLambda(
    val message: String,
    val style: Modifier,
    val flags: Int
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        // The low bit of the stored flags is always set before they go through updateChangedFlags.
        Labels.Label(
            message = message,
            style = style,
            composer = p1 as Composer,
            changed = updateChangedFlags(flags or 1)
        )
    }
}
