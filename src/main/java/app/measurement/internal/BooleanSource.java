/*
 * Exposes one on/off reading through isEnabled.
 */
package app.measurement.internal;

public interface BooleanSource {
  boolean isEnabled();
}
