/*
 * Navigation option lambda that pops the back stack up to destination id 0 and removes that entry
 * too, via PopUpToInclusive.
 */
package app.feature.ussd

import androidx.navigation.NavOptionsBuilder

private object ClearBackStackOptions: Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(0, PopUpToInclusive)
    }
}
