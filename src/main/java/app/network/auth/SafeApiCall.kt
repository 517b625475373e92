/*
 * Runs a suspending API call and wraps its result or failure in Either. Cancellation is rethrown
 * so coroutine cancellation still propagates. An HttpException whose error body is JSON with a
 * non-blank displayMessage becomes ErrorMessage with the body's code, and every other failure
 * becomes Unknown.
 */
package app.network.auth

import either.Either
import either.Error
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.util.concurrent.CancellationException

suspend fun <T : Any> safeApiCall(apiCall: suspend () -> T): Either<Error, T> {
    try {
        return Either.Right(apiCall())
    } catch (exception: Throwable) {
        if (exception is CancellationException) {
            throw exception
        }
        if (exception is HttpException) {
            val body = exception.response()?.errorBody()?.string()?.takeIf { it.isNotBlank() }
            if (body != null) {
                try {
                    val errorResponse = JSONObject(body)
                    val message = errorResponse.getString("displayMessage").takeIf { it.isNotBlank() }
                    if (message != null) {
                        // getInt throws JSONException when code is missing, which the catch turns
                        // into Unknown.
                        return Either.Left(Error.ErrorMessage(message, errorResponse.getInt("code")))
                    }
                } catch (_: JSONException) {
                    return Either.Left(Error.Unknown)
                }
            }
        }
        return Either.Left(Error.Unknown)
    }
}
