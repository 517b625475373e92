/*
 * A feature that always reports itself disabled, whatever MeasurementApp it is given.
 */
package app.measurement;

public final class DisabledFeature extends BaseFeature {
    @Override
    public final boolean isEnabled() {
        return false;
    }

    public DisabledFeature(MeasurementApp measurementApp) {
        super(measurementApp);
    }
}
