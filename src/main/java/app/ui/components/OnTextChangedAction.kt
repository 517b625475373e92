/*
 * Forwards its argument, cast to String, to the optional callback. When the callback is null the
 * argument is never evaluated for the call, so no cast happens and a non-String value throws
 * ClassCastException only when a callback is set.
 */
package app.ui.components

import kotlin.jvm.internal.Lambda

internal class OnTextChangedAction(
    val onTextChanged: Function1<String, Unit>?
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        onTextChanged?.invoke(p1 as String)
    }
}
