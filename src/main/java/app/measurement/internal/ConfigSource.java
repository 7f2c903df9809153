/*
 * Exposes three boolean switches through FlagSet: the primary one is fixed at true, while the
 * secondary and tertiary ones read two boolean flags, both defaulting to true. The static
 * initializer creates those flags once, before any getter can run.
 */
package app.measurement.internal;

public final class ConfigSource implements FlagSet {

	public static final Flag<Boolean> manualScreenViewLogging;

	public static final Flag<Boolean> disablingAutomaticReporting;

	static {
		// Both flags come from one factory, so they share the same package scope.
		FlagFactory fFact = new FlagFactory(FlagsHelper.forPackage("com.google.android.gms.measurement"));
		manualScreenViewLogging = fFact.createBoolean("measurement.sdk.screen.manual_screen_view_logging", true);
		disablingAutomaticReporting = fFact.createBoolean("measurement.sdk.screen.disabling_automatic_reporting", true);
	}

	@Override
	public final boolean isPrimaryEnabled() {
		return true;
	}

	@Override
	public final boolean isSecondaryEnabled() {
		return manualScreenViewLogging.get();
	}

	@Override
	public final boolean isTertiaryEnabled() {
		return disablingAutomaticReporting.get();
	}

}
