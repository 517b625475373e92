package app.otp.viewmodel

import androidx.lifecycle.viewModelScope
import app.navigation2.NavigationEvent
import kotlinx.coroutines.launch

/**
 * Goes back to the previous screen.
 */
internal fun OtpViewModel.handleOnCancelClicked() {
    viewModelScope.launch {
        navigator.emit(NavigationEvent.NavigateUp)
    }
}
