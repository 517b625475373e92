/*
 * Sends one event, or only app metadata, to the connector's service when run, then calls
 * afterServiceCall. If the connector has no service, it logs an error and drops the data without
 * calling either send or afterServiceCall.
 */
package app.measurement;

public final class ServiceEventTask implements Runnable {
    public final AppMetadata event;
    public final ServiceConnector owner;
    public final boolean skipEvent;
    public final EventParcel eventParcel;

    public ServiceEventTask(ServiceConnector eventHandler, AppMetadata appMetadata, boolean skipEvent, EventParcel eventParcel) {
        this.event = appMetadata;
        this.skipEvent = skipEvent;
        this.eventParcel = eventParcel;
        this.owner = eventHandler;
    }

    @Override
    public final void run() {
        final ServiceConnector connector = owner;
        final MeasurementService service = connector.service;
        if (service == null) {
            connector.getLog().error.log("Discarding data. Failed to send event to service");
            return;
        }
        EventParcel eventToSend;
        // With skipEvent set, send gets null in place of the stored event, so only the metadata is
        // passed along.
        if (skipEvent) {
            eventToSend = null;
        }
        else {
            eventToSend = eventParcel;
        }
        connector.send(service, eventToSend, event);
        connector.afterServiceCall();
    }
}
