/*
 * Turns a value into a route string; encodeUrl URL-encodes text as UTF-8 for routes.
 */
package app.navigation2

import java.net.URLEncoder

interface RouteArgument<out T> {
    fun toRouteString(): String

    companion object RouteArgumentEncoder {
        fun encodeUrl(url: String): String {
            return URLEncoder.encode(url, "UTF-8")
        }
    }
}
