/*
 * Sends crash reports to Firebase Crashlytics: exceptions are recorded directly, and custom keys
 * are stored as strings, with Int values converted first.
 */
package app.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsLogger(val crashlytics: FirebaseCrashlytics) : BaseCrashLogger() {
    override fun logException(throwable: Throwable) {
        crashlytics.recordException(throwable)
    }

    override fun setCustomKey(key: String, value: Any) {
        // Values that are neither String nor Int are not stored; instead an error naming the
        // value's class is logged through Timber.
        when (value) {
            is String -> crashlytics.setCustomKey(key, value)
            is Int -> crashlytics.setCustomKey(key, value.toString())
            else -> Timber.e(NotImplementedError("Missing implementation for adding custom key for '${value::class.java}' class"))
        }
    }
}
