/*
 * Declares four boolean queries that implementing flag holders must answer.
 */
package app.measurement.internal;

public interface FlagSet2 {

	boolean isAutomaticReportingDisabled();

	boolean isFrontendEnabled();

	boolean isManualScreenViewLogging();

	boolean isUploadEnabled();

}
