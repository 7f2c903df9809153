/*
 * Declares two boolean flags for directly logging error events, the frontend one defaulting to
 * false and the upload one to true. It exposes them through FlagPair, with upload as primary and
 * frontend as secondary. Both flags come from one factory in the static initializer, so they exist
 * before either getter runs.
 */
package app.measurement.internal;

public final class MeasurementErrorFlags implements FlagPair {

	public static final Flag<Boolean> frontendDirectlyMaybeLogErrorEvents;

	public static final Flag<Boolean> uploadDirectlyMaybeLogErrorEvents;

	static {
		FlagFactory factory = new FlagFactory(FlagsHelper.forPackage("com.google.android.gms.measurement"));

		frontendDirectlyMaybeLogErrorEvents = factory.createBoolean("measurement.frontend.directly_maybe_log_error_events", false);
		uploadDirectlyMaybeLogErrorEvents = factory.createBoolean("measurement.upload.directly_maybe_log_error_events", true);
		factory.createLong("measurement.id.frontend.directly_maybe_log_error_events", 0L);
	}

	@Override
	public final boolean isSecondaryEnabled() {
		return frontendDirectlyMaybeLogErrorEvents.get();
	}

	@Override
	public final boolean isPrimaryEnabled() {
		return uploadDirectlyMaybeLogErrorEvents.get();
	}

}
