/*
 * Lets navigation carry ResultDrawTypes: bundles store it as a Parcelable, while string route
 * values are decoded by NavigationArgsCodec.
 */
package results2

import android.os.Bundle
import androidx.navigation.NavType
import com.welvenor.greymatterlottery.presentation.feature.results.model.ResultDrawTypes
import app.navigation2.NavigationArgsCodec

class ResultDrawTypesNavType : NavType<ResultDrawTypes>(isNullableAllowed = true) {
    private val parser = NavigationArgsCodec()

    override fun get(bundle: Bundle, key: String): ResultDrawTypes? =
        bundle.getParcelable(key)

    /**
     * A null decode result throws IllegalStateException naming the bad value.
     */
    override fun parseValue(value: String): ResultDrawTypes =
        parser.decode(ResultDrawTypes::class.java, value)
            ?: error("Invalid value for ResultDrawTypes got: $value")

    override fun put(bundle: Bundle, key: String, value: ResultDrawTypes) {
        bundle.putParcelable(key, value)
    }
}
