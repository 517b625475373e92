/*
 * Handler that flips the captured Boolean state each time it is invoked.
 */
package app.tickets.ui

import androidx.compose.runtime.MutableState

private class ToggleStateLambda(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
