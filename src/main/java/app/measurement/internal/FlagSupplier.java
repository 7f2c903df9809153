/*
 * Provider singleton that builds a FlagValuesImpl, wraps it first in ProviderWrapper and then with
 * Providers.wrap, and returns that supplier's FlagValues from get.
 */
package app.measurement.internal;

public final class FlagSupplier
   implements Provider {

	public final Provider<FlagValues> supplier;

	public static final FlagSupplier INSTANCE = new FlagSupplier();

	/**
	 * Wraps the flag values in a provider.
	 */
	public FlagSupplier() {
		FlagValuesImpl factory = new FlagValuesImpl();
		ProviderWrapper<FlagValues> provider = new ProviderWrapper<FlagValues>(factory);
		supplier = Providers.wrap(provider);
	}

	@Override
	public final Object get() {
		return (FlagValues) supplier.get();
	}

}
