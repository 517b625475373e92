/*
 * Optional filters for the results screen; any null field ends up as the text null in the built
 * route.
 */
package app.navigation.results

data class ResultParams(val drawType: String?, val startDate: String?, val endDate: String?)
