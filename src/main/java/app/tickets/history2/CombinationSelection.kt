/*
 * Holds a ticket's combinations as either one UiCombination or an ArrayList of them, and
 * UiTicketHistory stores one of these.
 */
package app.tickets.history2

sealed interface CombinationSelection {
    data class Multiple(val combinations: ArrayList<UiCombination>) : CombinationSelection
    data class Single(val combination: UiCombination) : CombinationSelection
}
