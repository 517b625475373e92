/*
 * Makes a popUpTo also remove the destination it pops up to.
 */
package lottery.navigation

import androidx.navigation.PopUpToBuilder

val PopUpToInclusive: PopUpToBuilder.() -> Unit = { inclusive = true }
