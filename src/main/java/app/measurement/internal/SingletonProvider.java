/*
 * Supplies a FlagSet from one shared instance. Its supplier is a ConfigSource wrapped in a
 * ProviderWrapper and passed through SupplierFactory.wrap, and get delegates to it.
 */
package app.measurement.internal;

public final class SingletonProvider implements ValueSupplier<FlagSet> {
  public static final SingletonProvider INSTANCE = new SingletonProvider();
  public final ValueSupplier<FlagSet> provider;

  public SingletonProvider() {
    ConfigSource configSource = new ConfigSource();
    ProviderWrapper<FlagSet> providerWrapper = new ProviderWrapper<>(configSource);
    provider = SupplierFactory.wrap(providerWrapper);
  }

  @Override
  public final FlagSet get() {
    return provider.get();
  }
}
