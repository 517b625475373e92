/*
 * A one-argument callback that ignores its argument and clears focus through the stored
 * FocusManager, passing false.
 */
package app.ui.components

import androidx.compose.ui.focus.FocusManager
import kotlin.jvm.internal.Lambda

internal class ClearFocusKeyboardAction(
    val focusState: FocusManager
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        focusState.clearFocus(false)
    }
}
