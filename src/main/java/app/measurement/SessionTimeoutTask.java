/*
 * Stores a session timeout value in the owner's settings and writes a debug log line with that
 * value when run.
 */
package app.measurement;

public final class SessionTimeoutTask implements Runnable {
    public final EventHandler owner;
    public final long timeout;

    public SessionTimeoutTask(EventHandler eventHandler, long timeout) {
        this.timeout = timeout;
        this.owner = eventHandler;
    }

    @Override
    public final void run() {
        AppComponent storage = this.owner;
        storage.getSettings().sessionTimeout.setValue(timeout);
        storage.getLog().debug.log("Session timeout duration set", timeout);
    }
}
