/*
 * When run, calls prepare and then start with the stored metadata on the owner's MeasurementApp.
 * owner and metadata must be set before run.
 */
package app.measurement;

public final class ServiceStartTask implements Runnable {
    public ServiceHolder owner;
    public AppMetadata metadata;

    @Override
    public final void run() {
        MeasurementApp eventHandler = owner.app;
        AppMetadata appMetadata = metadata;
        eventHandler.prepare();
        eventHandler.start(appMetadata);
    }
}
