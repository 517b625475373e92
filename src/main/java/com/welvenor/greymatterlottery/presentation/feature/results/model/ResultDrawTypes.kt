package com.welvenor.greymatterlottery.presentation.feature.results.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The draw types the results filter offers, handed to its screen as a route argument.
 */
@Parcelize
data class ResultDrawTypes(val drawTypes: List<String> = emptyList()) : Parcelable
