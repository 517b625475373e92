/*
 * Click handler that runs onClick first and then sets the expanded state to true.
 */
package app.ui

import androidx.compose.runtime.MutableState

class SetTrueAction(val onClick: () -> Unit, val expandedState: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        onClick()
        expandedState.value = true
    }

}
