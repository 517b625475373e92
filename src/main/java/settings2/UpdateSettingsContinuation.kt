/*
 * Continuation for a suspended SessionsSettings.updateSettings call. On resumption it stores the
 * outcome, sets the sign bit of label and calls updateSettings again with itself.
 */
package settings2

import com.google.firebase.sessions.settings.SessionsSettings
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class UpdateSettingsContinuation(
    val owner: SessionsSettings,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var cachedSettings: SessionsSettings? = null
    var result: Any? = null
    /**
     * The lower bits are kept across resumptions; invokeSuspend changes only the top bit.
     */
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return owner.updateSettings(this)
    }
}
