/*
 * Adds an Authorization header to each outgoing OkHttp request. Requests whose URL contains one of
 * the listed anonymous paths get Basic auth with the injected token. All other requests also get
 * Basic auth while no access token is stored, and Bearer with the stored access token once one
 * exists.
 */
package app.network.auth

import app.preferences.PreferenceKey
import app.preferences.Storage
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class AuthInterceptor(
    private val keyValueStorage: Storage,
    private val basicToken: String
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // A missing key yields the empty default, which the blank check below treats as no login.
        val accessToken: String = keyValueStorage[PreferenceKey.AccessTokenKey.instance, ""]

        val originalRequest: Request = chain.request()

        val anonymousApiList =
            listOf(
                "lotto/mobile/refreshToken",
                "lotto/mobile/initMsisdnValidationUssd",
                "lotto/mobile/checkMsisdnValidationUssd",
                "lotto/mobile/generateOtp",
                "lotto/mobile/verifyOtp"
            )

        // find returns the first listed path found anywhere in the full URL string, and a null
        // result means no match, so the user's token is needed.
        val requiresAuthentication =
            anonymousApiList.find { originalRequest.url.toString().contains(it) }.isNullOrEmpty()

        // addHeader appends rather than replaces, so any Authorization header already on the
        // request stays alongside the new one.
        val requestBuild = originalRequest.newBuilder()

        when {
            !requiresAuthentication -> requestBuild.addHeader(
                "Authorization",
                "Basic $basicToken"
            )

            accessToken.isBlank() ->
                requestBuild.addHeader("Authorization", "Basic $basicToken")

            else ->
                requestBuild.addHeader("Authorization", "Bearer $accessToken")
        }

        return chain.proceed(requestBuild.build())
    }
}
