/*
 * Supplies the long flag value read through ConfigProvider.INSTANCE's supplier on each get call,
 * returned as an Object.
 */
package app.measurement;

import app.measurement.internal.ConfigProvider;

public final class ConfigLongFlagSupplier implements MeasurementSupplier {
    public static final MeasurementSupplier instance = new ConfigLongFlagSupplier();

    @Override
    public final Object get() {
        FlagDefinition<Long> flag = Flags.defaultLong;
        return ConfigProvider.INSTANCE.supplier.get().value();
    }
}
