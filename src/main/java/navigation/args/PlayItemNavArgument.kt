package navigation.args

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import app.navigation2.NavigationArgsCodec
import com.welvenor.greymatterlottery.presentation.feature.play.model.UiPlayItem

/**
 * The draw picked on the Play tab, as the URL-encoded JSON that the play list puts in the route.
 */
val PlayItemNavArgument: NavArgumentBuilder.() -> Unit = {
    type = object : NavType<UiPlayItem>(false) {
        // BundleCompat reads the parcelable with its class on every API level.
        override fun get(bundle: Bundle, key: String): UiPlayItem? =
            BundleCompat.getParcelable(bundle, key, UiPlayItem::class.java)

        // A new codec for each parse; the route text must be JSON of a UiPlayItem.
        override fun parseValue(value: String): UiPlayItem = NavigationArgsCodec().decode(UiPlayItem::class.java, value)

        override fun put(bundle: Bundle, key: String, value: UiPlayItem) = bundle.putParcelable(key, value)
    }
}
