/*
 * Supplies the long flag value held by SingletonProvider.INSTANCE, fetched through get on each
 * call and returned as an Object.
 */
package app.measurement;

import app.measurement.internal.SingletonProvider;

public final class ServiceLongFlagSupplier implements MeasurementSupplier {
    public static final MeasurementSupplier instance = new ServiceLongFlagSupplier();

    @Override
    public final Object get() {
        FlagDefinition<Long> flag = Flags.defaultLong;
        return SingletonProvider.INSTANCE.get().value();
    }
}
