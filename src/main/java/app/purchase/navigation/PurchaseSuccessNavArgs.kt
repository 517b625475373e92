/*
 * Lets navigation carry PurchaseSuccessParams: the nav type stores them as parcelables in a bundle
 * and parses route strings through a shared codec.
 */
package app.purchase.navigation

import android.os.Bundle
import androidx.navigation.NavType
import app.navigation2.NavigationArgsCodec
import app.navigation2.RouteArgument
import com.welvenor.greymatterlottery.presentation.feature.purchase.navigation.PurchaseSuccessParams

class PurchaseSuccessNavArgs : RouteArgument<PurchaseSuccessParams> {
    companion object {
        /**
         * Shared by every nav type instance for decoding route strings.
         */
        val codec = NavigationArgsCodec()
    }

    override fun toRouteString(): String = throw NullPointerException()

    class PurchaseSuccessNavType(isNullableAllowed: Boolean) :
        NavType<PurchaseSuccessParams>(isNullableAllowed) {
        override fun get(bundle: Bundle, key: String): PurchaseSuccessParams? {
            return bundle.getParcelable(key)
        }

        // Fails with an error naming the raw value when the codec returns null, so a bad route
        // string never yields a null argument.
        override fun parseValue(value: String): PurchaseSuccessParams {
            return codec.decode(PurchaseSuccessParams::class.java, value)
                ?: error("Invalid value for PurchaseSuccessParams got: $value")
        }

        override fun put(bundle: Bundle, key: String, value: PurchaseSuccessParams) {
            bundle.putParcelable(key, value)
        }
    }
}
