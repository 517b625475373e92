package app.crashlytics

import timber.log.Timber

/**
 * Turns each logged error into custom keys followed by a recorded exception.
 */
abstract class BaseCrashLogger : Timber.Tree(), CrashLogger {

    companion object {
        val noOp: Any = object : BaseCrashLogger() {

            override fun logException(throwable: Throwable) {
                Unit
            }

            override fun setCustomKey(key: String, value: Any) {
                Unit
            }
        }
    }

    // Every logged error is reported with its priority, optional tag and message as custom keys.
    final override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Keys are set before logException so the recorded report carries them.
        setCustomKey("priority", priority)
        // A null tag leaves any earlier "tag" value in place.
        tag?.let { setCustomKey("tag", it) }
        setCustomKey("message", message)
        t?.let { logException(it) }
    }
}
