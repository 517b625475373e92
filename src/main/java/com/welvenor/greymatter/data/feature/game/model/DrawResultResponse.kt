/*
 * Maps one draw result into DrawResultItem, replacing a missing name with an empty string, a
 * missing event id with 0, and missing number lists with empty lists.
 */
package com.welvenor.greymatter.data.feature.game.model

import androidx.annotation.Keep
import jb.DrawResultItem

@Keep
data class DrawResultResponse(
  val drawName: String?,
  val eventId: Int?,
  val machineNumbers: List<Int>?,
  val winningNumbers: List<Int>?,
) {
  fun toDomain() = DrawResultItem(
    drawName = drawName.orEmpty(),
    eventId = eventId ?: 0,
    machineNumbers = machineNumbers ?: emptyList(),
    winningNumbers = winningNumbers ?: emptyList()
  )
}
