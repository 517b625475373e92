/*
 * Immutable draw record with ids, name, display end date, single-set flag and its DrawType.
 */
package app.gamemodel

data class GameDraw(
    val id: String,
    val name : String,
    val displayEndDate: String,
    val eventId : String,
    val isSingleSet: Boolean,
    val drawType: DrawType
)
