/*
 * Resets the owning EventHandler with true and the stored timestamp. It then has the connector of
 * the handler's host, cast to ClockHolder, load into a new AtomicReference, in that order.
 */
package app.measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class ResetStateTask implements Runnable {
	public final long timestamp;
	public final EventHandler owner;

	public ResetStateTask(EventHandler owner, long timestamp) {
		this.timestamp = timestamp;
		this.owner = owner;
	}

	@Override // java.lang.Runnable
	public final void run() {
		long timestamp = this.timestamp;
		EventHandler handler = this.owner;
		handler.reset(true, timestamp);
		((ClockHolder) handler.host).getConnector().load(new AtomicReference<>());
	}
}
