/*
 * Results bottom-navigation tab. toRouteString supplies the route pattern with three query
 * placeholders, and buildRoute fills them from ResultParams to give a concrete route to navigate
 * to.
 */
package app.navigation.results

import app.navigation2.BottomNavTab
import app.navigation2.RouteArgument
import ci.lotobonheur.android.R

object ResultsScreen : BottomNavTab<ResultParams>(
    title = R.string.home_screen_bottom_navigation_results,
    icon = R.drawable.icon_results
) {
    fun buildRoute(params: ResultParams): String {
        // Only the dates are encoded; the draw type is passed as is.
        val drawType = params.drawType
        val encodedStartDate = params.startDate?.let { RouteArgument.encodeUrl(it) }
        val encodedEndDate = params.endDate?.let { RouteArgument.encodeUrl(it) }
        // Null values are written out literally, so empty params give
        // results?drawType=null&startDate=null&endDate=null.
        return "results?drawType=$drawType&startDate=$encodedStartDate&endDate=$encodedEndDate"
    }
    override fun toRouteString() = "results?drawType={drawType}&startDate={startDate}&endDate={endDate}"
}
