/*
 * Holds a user property's name, origin, value and timestamp. When run, it passes them to the
 * owner's setUserProperty in the order timestamp, value, name, origin.
 */
package app.measurement;

public final class UserPropertySetTask implements Runnable {
    public final String name;
    public final String origin;
    public final Object value;
    public final long timestamp;
    public final EventHandler owner;

    public UserPropertySetTask(EventHandler eventHandler, String name, String origin, Object value, long timestamp) {
        this.name = name;
        this.origin = origin;
        this.value = value;
        this.timestamp = timestamp;
        this.owner = eventHandler;
    }

    @Override
    public final void run() {
        Object value = this.value;
        long timestamp = this.timestamp;
        owner.setUserProperty(timestamp, value, this.name, this.origin);
    }
}
