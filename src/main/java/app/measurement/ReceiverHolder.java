/*
 * Holds one AppMeasurementReceiver, set once at construction and exposed as a final field.
 */
package app.measurement;

import com.google.android.gms.measurement.AppMeasurementReceiver;

public final class ReceiverHolder {
	public final AppMeasurementReceiver receiver;

	public ReceiverHolder(AppMeasurementReceiver AppMeasurementReceiver) {
		this.receiver = AppMeasurementReceiver;
	}
}
