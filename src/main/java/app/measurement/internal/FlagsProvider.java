/*
 * Supplies a FlagSet2 from one process-wide instance. Its supplier is a FlagSource inside a
 * ProviderWrapper, passed through SupplierFactory.wrap, and get hands back whatever that supplier
 * returns.
 */
package app.measurement.internal;

public final class FlagsProvider implements ValueSupplier<FlagSet2> {
    public static final FlagsProvider INSTANCE = new FlagsProvider();
    public final ValueSupplier<FlagSet2> provider;

  public FlagsProvider() {
      FlagSource flagSource = new FlagSource();
      ProviderWrapper<FlagSet2> providerWrapper = new ProviderWrapper<>(flagSource);
    provider = SupplierFactory.wrap(providerWrapper);
  }

  // Reads the flag once; its value is ignored.
  public static boolean ensureInitialized() {
    INSTANCE.get().isAutomaticReportingDisabled();
    return true;
  }

  @Override
  public final FlagSet2 get() {
    return provider.get();
  }
}
