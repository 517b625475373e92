/*
 * Input connection that forwards code-point deletions and handler lookups to a nullable delegate,
 * returning false or null when there is none.
 */
package inputconnection

import textinput.ConnectionListener

import android.os.Handler
import android.view.inputmethod.InputConnection

open class DelegatingInputConnection(
    connection: InputConnection,
    listener: ConnectionListener
) : InputConnectionBase(connection, listener) {

    /**
     * Closes the connection passed in, not the delegate; final keeps subclasses from changing
     * this.
     */
    final override fun closeConnection(connection: InputConnection) {
        connection.closeConnection()
    }

    final override fun deleteSurroundingTextInCodePoints(beforeLength: Int, afterLength: Int): Boolean {
        return delegate?.deleteSurroundingTextInCodePoints(beforeLength, afterLength) ?: false
    }

    final override fun getHandler(): Handler? {
        return delegate?.handler
    }
}
