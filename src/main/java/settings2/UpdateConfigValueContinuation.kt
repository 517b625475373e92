/*
 * Continuation for a suspended SettingsCache.updateConfigValue call. On resumption it stores the
 * outcome, sets the sign bit of label and calls updateConfigValue again with itself, passing null
 * for both other arguments.
 */
package settings2

import com.google.firebase.sessions.settings.SettingsCache
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class UpdateConfigValueContinuation<T>(
    val cache: SettingsCache,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Keeps the lower bits of label and turns on only its top bit.
        this.label = this.label or Int.MIN_VALUE
        return cache.updateConfigValue(null, null, this)
    }
}
