/*
 * Input connection that also forwards content commits to the delegate, on top of what
 * DelegatingInputConnection forwards.
 */
package inputconnection

import textinput.ConnectionListener

import android.os.Bundle
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputContentInfo

open class ContentInputConnection(
    connection: InputConnection,
    listener: ConnectionListener
) : DelegatingInputConnection(connection, listener) {

    final override fun commitContent(
        inputContentInfo: InputContentInfo,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        // With no delegate the call returns false, and final stops subclasses from changing this.
        return delegate?.commitContent(inputContentInfo, flags, opts) ?: false
    }
}
