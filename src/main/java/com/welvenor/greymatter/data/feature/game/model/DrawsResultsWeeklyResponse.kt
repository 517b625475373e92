/*
 * Converts a parsed weekly draw-results payload into its domain item.
 */
package com.welvenor.greymatter.data.feature.game.model

import androidx.annotation.Keep
import jb.DrawsResultsWeeklyItem

@Keep
data class DrawsResultsWeeklyResponse(
    val drawResultsDaily: List<DrawResultsDailyResponse>?,
    val startDate: String?,
    val endDate: String?
) {
    fun toDomain(): DrawsResultsWeeklyItem =
        DrawsResultsWeeklyItem(
            startDate = startDate.orEmpty(),
            endDate = endDate.orEmpty(),
            drawResultsDaily = drawResultsDaily?.map { it.toDomain() }.orEmpty()
        )
}
