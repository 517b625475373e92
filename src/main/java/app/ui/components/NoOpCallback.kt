package app.ui.components

/**
 * Shared no-op used as the default onActionClick, kept as a single reused instance.
 */
class NoOpCallback : () -> Unit {
    override fun invoke() {}
    companion object {
        val INSTANCE: NoOpCallback = NoOpCallback()
    }
}
