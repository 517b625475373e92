/*
 * Holds a number-generation reply and turns it into the domain GeneratedNumber.
 */
package com.welvenor.greymatter.data.feature.game.model

import androidx.annotation.Keep
import betting.slip.GeneratedNumber

@Keep
class GenerateNumberResponse(
    private val status: Int,
    private val numbers: List<Int>,
    private val additionalNumbers: List<Int>?
) {

    /**
     * Status is dropped here, and a null additionalNumbers list is passed on as null.
     */
    fun toDomain(): GeneratedNumber = GeneratedNumber(numbers, additionalNumbers)
}
