/*
 * Contract for handling push settings, returning an error or success.
 */
package request

import app.notifications2.PushSettingsInfo
import either.Either
import either.Error

interface RequestHandler {
    suspend fun handle(requestData: PushSettingsInfo): Either<Error, Unit>
}
