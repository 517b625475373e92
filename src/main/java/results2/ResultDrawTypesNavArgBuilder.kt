/*
 * Sets ResultDrawTypesNavType as the type of a navigation argument.
 */
package results2

import androidx.navigation.NavArgumentBuilder

val ResultDrawTypesNavArgBuilder: NavArgumentBuilder.() -> Unit = {
    type = ResultDrawTypesNavType()
}
