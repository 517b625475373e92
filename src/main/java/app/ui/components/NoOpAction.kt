/*
 * A shared do-nothing function object, the default for onIconClick.
 */
package app.ui.components

class NoOpAction : () -> Unit {
    override fun invoke() {}

    companion object {
        val INSTANCE = NoOpAction()
    }
}
