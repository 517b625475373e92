package app.navigation2

import java.net.URLEncoder

interface RouteArgument<T> {
    fun toRouteString(): String

    object RouteArgumentEncoder {
        fun encodeUrl(url: String): String {
            // Spaces become '+', as in form encoding.
            return URLEncoder.encode(url, "UTF-8")
        }
    }
}
