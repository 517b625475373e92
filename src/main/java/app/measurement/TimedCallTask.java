/*
 * Defers one call of owner.call, with the timestamp captured at construction, until the task is
 * run.
 */
package app.measurement;

public final class TimedCallTask implements Runnable {
	public final long timestamp;
	public final TimedCallTarget owner;

	public TimedCallTask(TimedCallTarget owner, long timestamp) {
		this.timestamp = timestamp;
		this.owner = owner;
	}

	@Override // java.lang.Runnable
	public final void run() {
		this.owner.call(this.timestamp);
	}
}
