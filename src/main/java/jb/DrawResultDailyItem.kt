/*
 * One day's draws, together with its date and dayPreview strings.
 */
package jb

data class DrawResultDailyItem(
    val date: String,
    val dayPreview: String,
    val drawResults: List<DrawResultItem>
)
