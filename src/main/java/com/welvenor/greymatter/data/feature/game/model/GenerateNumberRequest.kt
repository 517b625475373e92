/*
 * Request body naming the game option, formula type and bet type used to generate numbers.
 */
package com.welvenor.greymatter.data.feature.game.model

import androidx.annotation.Keep

@Keep
data class GenerateNumberRequest(
    val gameOption: String,
    val formulaType: String,
    val betType: String
)
