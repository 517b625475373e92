/*
 * Helpers that wrap a Throwable in a Failure and rethrow the exception of a raw Failure.
 */
package lang

fun createFailure(exception: Throwable): Result.Failure =
    Result.Failure(exception)

fun throwOnFailure(result: Any?) {
    if (result is Result.Failure) throw result.exception
}
