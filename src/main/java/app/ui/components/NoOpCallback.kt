package app.ui.components

/**
 * Shared no-op used as the default actions callback, kept as a single reused instance.
 */
class NoOpCallback : () -> Unit {
    override fun invoke() {}
    companion object {
        val INSTANCE: NoOpCallback = NoOpCallback()
    }
}
