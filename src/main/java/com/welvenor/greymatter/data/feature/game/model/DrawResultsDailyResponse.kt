package com.welvenor.greymatter.data.feature.game.model

import androidx.annotation.Keep
import jb.DrawResultDailyItem

@Keep
data class DrawResultsDailyResponse(
  val date: String?,
  val dayPreview: String?,
  val drawResults: List<DrawResultResponse>?
) {
  /**
   * A missing drawResults list maps to an empty list, never null.
   */
  fun toDomain() = DrawResultDailyItem(
    date = date.orEmpty(),
    dayPreview = dayPreview.orEmpty(),
    drawResults = drawResults?.map { it.toDomain() } ?: emptyList()
  )
}
