/*
 * Defines the DorriVel selection events; only OnDorriVelSelected carries data, the chosen
 * DorriVel.
 */
package app.payment.selection

import betting2.DorriVel

sealed interface DorriVelEvent {
    object Initialized : DorriVelEvent
    object Dismissed : DorriVelEvent
    data class OnDorriVelSelected(
        val dorriVel: DorriVel
    ) : DorriVelEvent
}
