package com.welvenor.greymatter.data.feature.game.model

import androidx.annotation.Keep
import app.lottery.model.Combination

@Keep
data class CombinationResponse(
  val additionalNumbers: String?,
  val betTypePreview: String?,
  val formulaPreview: String?,
  val gameOptionPreview: String?,
  val isWinning: Boolean?,
  val numbers: String?,
  val price: Int?,
  val prize: Int?,
) {
  /**
   * Pads only up to width two, so "7" becomes "07" and "123" stays unchanged.
   */
  private fun addLeadingZero(s: String) = s.padStart(2, '0')

  /**
   * Null or blank input gives null. Otherwise "3,14" becomes "03 - 14" as a single string.
   */
  private fun mapAdditionalNumbers(additionalNumbers: String?) =
    if (additionalNumbers.isNullOrBlank()) {
      null
    } else {
      additionalNumbers
        .split(",")
        .joinToString(" - ") { addLeadingZero(it) }
    }

  fun toDomain(): Combination = Combination(
    additionalNumbers = mapAdditionalNumbers(additionalNumbers),
    betTypePreview = betTypePreview.orEmpty(),
    formulaPreview = formulaPreview.orEmpty(),
    gameOptionPreview = gameOptionPreview.orEmpty(),
    isWinning = isWinning ?: false,
    numbers = numbers?.split(",")?.map(this::addLeadingZero) ?: emptyList(),
    price = price ?: 0,
    // A prize of zero is treated as no prize
    prize = if (prize == 0) null else prize
  )
}
