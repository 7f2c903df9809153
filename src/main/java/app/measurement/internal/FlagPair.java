/*
 * Reports a primary and a secondary on/off setting.
 */
package app.measurement.internal;

public interface FlagPair {
    boolean isPrimaryEnabled();
    boolean isSecondaryEnabled();
  }
