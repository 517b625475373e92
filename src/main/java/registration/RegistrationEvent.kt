/*
 * Lists the registration actions as one sealed type, so a `when` over them can cover every case
 * without an else branch.
 */
package registration

sealed interface RegistrationEvent {
    object OnConfirmClicked : RegistrationEvent
    data class OnMsisdnUpdate(val newMsisdn: String) : RegistrationEvent
    data class OnMnoItemClicked(val newMno: String) : RegistrationEvent
    data class OnGetRegistrationData(val buttonTitle: String? = null) : RegistrationEvent
    data class OnLinkClick(val link: String) : RegistrationEvent
}
