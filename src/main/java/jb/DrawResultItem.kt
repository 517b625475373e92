/*
 * One draw's event id, name, and machine and winning number lists.
 */
package jb

data class DrawResultItem(
    val drawName: String,
    val eventId: Int,
    val machineNumbers: List<Int>,
    val winningNumbers: List<Int>,
)
