package app.crashlytics

import sk.a_2

/**
 * Turns each logged error into custom keys followed by a recorded exception.
 */
abstract class BaseCrashLogger : a_2.b_2(), CrashLogger {

    companion object {
        val noOp: Any = object : BaseCrashLogger() {

            override fun logException(throwable: Throwable) {
                b.javaClass
            }

            override fun setCustomKey(key: String, value: Any) {
                b.javaClass
            }
        }
    }

    // Every logged error is reported with its priority, optional tag and message as custom keys.
    final override fun d(tag: String?, message: String, t: Throwable) {
        // Keys are set before logException so the recorded report carries them.
        setCustomKey("priority", 6)
        // A null tag leaves any earlier "tag" value in place.
        tag?.let { setCustomKey("tag", it) }
        setCustomKey("message", message)
        logException(t)
    }
}
