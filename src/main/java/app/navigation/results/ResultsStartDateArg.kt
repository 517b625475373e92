/*
 * Argument setup for the results start date: an optional string that defaults to null when the
 * route gives no value.
 */
package app.navigation.results

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object ResultsStartDateArg : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
        builder.nullable = true
        builder.defaultValue = null
    }
}
