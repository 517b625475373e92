package app.ui.components

/**
 * Forwards text changes to the provided callback. If no callback
 * was passed in by the caller, the invocation is ignored.
 */
internal class TextChangeHandler(
    private val onSelected: ((String) -> Unit)?
) {
    /**
     * A null callback makes text changes a no-op rather than an error.
     */
    operator fun invoke(it: String) {
        onSelected?.invoke(it)
    }
}
