/*
 * Answers OkHttp authentication challenges by refreshing the access token and retrying the failed
 * request. The two validation endpoints and the refresh endpoint are never retried, so a failing
 * refresh call does not trigger another refresh. Without a stored refresh token the user is sent
 * to the start screen, and a failed refresh clears user data before doing the same. A successful
 * refresh that carries a token returns a copy of the original request with the new Bearer header,
 * which OkHttp then sends.
 */
package app.network.auth

import app.preferences.PreferenceKey
import app.preferences.Storage
import dagger.Lazy
import either.fold
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import usecase.ClearUserDataUseCase
import usecase.NavigateToStartUseCase
import usecase.RefreshTokenUseCase

class RefreshAuthenticator(
    private val navigateToStart: NavigateToStartUseCase,
    private val clearUserData: Lazy<ClearUserDataUseCase>,
    private val refreshTokenUseCase: Lazy<RefreshTokenUseCase>,
    private val keyValueStorage: Storage
) : Authenticator {
    override fun authenticate(
        route: Route?,
        response: Response
    ): Request? {
        // encodedPath excludes the query, so the endsWith checks match only the path.
        val requestPath = response.request.url.encodedPath

        // Failures from these two validation endpoints, and from the refresh itself, are not
        // retried, and no refresh is attempted for them.
        if (requestPath.endsWith("lotto/mobile/initMsisdnValidationUssd") ||
            requestPath.endsWith("lotto/mobile/checkMsisdnValidationUssd") ||
            requestPath.endsWith("lotto/mobile/refreshToken")
        ) {
            return null
        }

        val refreshToken = keyValueStorage[PreferenceKey.RefreshTokenKey.instance, ""]

        if (refreshToken.isBlank()) {
            navigateToStart(Unit)
            return null
        }

        // runBlocking bridges the suspending refresh into this synchronous callback, which must
        // return a request or null.
        return runBlocking {
            refreshTokenUseCase.get()
                .refreshToken(refreshToken)
                .fold(
                    ifLeft = {
                        clearUserData.get()()
                        navigateToStart(Unit)
                        null
                    },
                    ifRight = {
                        val accessToken = it?.accessToken

                        if (accessToken == null) {
                            // A success without an access token gives up without clearing data or
                            // navigating.
                            null
                        } else {
                            // The new token replaces the old one on the failed request.
                            response.request.newBuilder()
                                .header(
                                    "Authorization",
                                    "Bearer %s".format(accessToken)
                                )
                                .build()
                        }
                    }
                )
        }
    }
}
