/*
 * Navigates to registration with a localized retry title as the route argument, popping any
 * existing registration entry so only one remains.
 */
package app.otp.viewmodel

import androidx.lifecycle.viewModelScope
import app.navigation2.NavigationEvent
import ci.lotobonheur.android.R
import kotlinx.coroutines.launch

internal fun OtpViewModel.navigateToRegistrationScreen() {
    viewModelScope.launch {
        navigator.emit(
            NavigationEvent.Destination("registration?registrationButtonTitle=${stringProvider.getString(R.string.error_screen_primary_action_retry)}") {
                popUpTo(route = "registration?registrationButtonTitle={registrationButtonTitle}") { inclusive = true }
            }
        )
    }
}
