/*
 * Carries one notification consent repository as a single injectable holder.
 */
package app.consent

import repository.NotificationConsentRepository

class ConsentHolder(
    val consentRepository: NotificationConsentRepository
)
