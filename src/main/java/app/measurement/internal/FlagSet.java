/*
 * Reports primary, secondary and tertiary on/off settings as three booleans.
 */
package app.measurement.internal;

public interface FlagSet {
  boolean isPrimaryEnabled();

  boolean isSecondaryEnabled();

  boolean isTertiaryEnabled();
}
