package app.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * Handles focus changes.  When invoked, the value of
 * [expanded] is set to whether the given [FocusState] is focused.
 */
internal class CheckedChangeHandler(
    private val expanded: MutableState<Boolean>
) {
    /**
     * Mirrors focus into expanded, so losing focus always collapses the field.
     */
    operator fun invoke(it: FocusState) {
        expanded.value = it.isFocused
    }
}
