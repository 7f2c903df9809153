/*
 * Supplies the long flag value from StableProvider.INSTANCE on each get call, returned as an
 * Object.
 */
package app.measurement;

import app.measurement.internal.StableProvider;

public final class StableLongFlagSupplier implements MeasurementSupplier {
    public static final MeasurementSupplier instance = new StableLongFlagSupplier();

    @Override
    public final Object get() {
        FlagDefinition<Long> flag = Flags.defaultLong;
        return StableProvider.INSTANCE.get().value();
    }
}
