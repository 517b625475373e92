/*
 * Reusable click handler that only sets the given state to false.
 */
package app.ui

import androidx.compose.runtime.MutableState

class SetFalseAction(val expandedState: MutableState<Boolean>) : () -> Unit
{
    override fun invoke() {
        expandedState.value = false
    }

}
