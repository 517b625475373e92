package app.otp.viewmodel

import androidx.lifecycle.viewModelScope
import app.navigation2.NavigationEvent
import kotlinx.coroutines.launch

/**
 * Returns to the root destination of the navigation graph.
 */
internal fun OtpViewModel.handleOnCancelClicked() {
    viewModelScope.launch {
        navigator.emit(NavigationEvent.NavigateUp)
    }
}
