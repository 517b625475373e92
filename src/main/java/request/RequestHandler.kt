package request

import app.notifications2.PushSettingsInfo

/**
 * Handles a push-settings request; implementations may suspend.
 */
interface RequestHandler {
    suspend fun handle(requestData: PushSettingsInfo)
}
