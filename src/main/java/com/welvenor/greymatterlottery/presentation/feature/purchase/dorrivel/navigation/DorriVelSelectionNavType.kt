/*
 * Carries the payment screen's parameters: it parses them from the route's text once, then stores
 * and reads them as a Parcelable in the entry's Bundle.
 */
package com.welvenor.greymatterlottery.presentation.feature.purchase.dorrivel.navigation

import android.os.Bundle
import androidx.navigation.NavType
import com.welvenor.greymatterlottery.app.navigation2.routes.navigationArgsCodec

/**
 * The payment screen's argument: JSON in the route, parcelled in the entry's arguments.
 */
class DorriVelSelectionNavType : NavType<DorriVelSelectionParams>(isNullableAllowed = false) {
    override fun get(bundle: Bundle, key: String): DorriVelSelectionParams? = bundle.getParcelable(key)

    /**
     * The shared codec decodes the text, so it must decode as DorriVelSelectionParams.
     */
    override fun parseValue(value: String): DorriVelSelectionParams =
        navigationArgsCodec.decode(DorriVelSelectionParams::class.java, value)

    override fun put(bundle: Bundle, key: String, value: DorriVelSelectionParams) = bundle.putParcelable(key, value)
}
