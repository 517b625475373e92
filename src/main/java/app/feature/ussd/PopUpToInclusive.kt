/*
 * popUpTo setting that also removes the target destination itself from the back stack.
 */
package app.feature.ussd

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusive : Function1<PopUpToBuilder, Unit> {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
