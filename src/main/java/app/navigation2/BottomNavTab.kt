package app.navigation2

/**
 * A tab of the bottom bar: its title, its icon and (toRouteString) its route.
 */
abstract class BottomNavTab<out T>(
    val title: Int,
    val icon: Int
) : RouteArgument<T> {
    /**
     * Gives the same route as toRouteString().
     */
    fun destination() = toRouteString()
}
