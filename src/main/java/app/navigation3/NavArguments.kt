/*
 * Declares two string navigation arguments, msisdn and mno, as a list that a navigation
 * destination can register.
 */
package app.navigation3

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument

object NavArguments {

    val navArguments: List<NamedNavArgument> = listOf(
        navArgument("msisdn") {
            type = NavType.StringType
        },
        navArgument("mno") {
            type = NavType.StringType
        }
    )
}
