/*
 * Declares a two-method crash reporting contract, plus one shared implementation whose methods
 * both ignore their arguments.
 */
package app.crashlytics

interface CrashLogger {
    fun logException(throwable: Throwable)
    fun setCustomKey(key: String, value: Any)

    object NoOpHolder {
        val NoOp = object : CrashLogger {
            override fun logException(throwable: Throwable) {
            }

            override fun setCustomKey(key: String, value: Any) {
            }
        }
    }
}
