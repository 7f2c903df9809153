/*
 * Counts content changes: each onChange call bumps the shared version counter in
 * ContentChangeTracker, whatever selfChange is.
 */
package app.measurement.internal;

import android.database.ContentObserver;

public final class ChangeObserver extends ContentObserver {
  @Override
  public final void onChange(boolean selfChange) {
    ContentChangeTracker.version.incrementAndGet();
  }

  public ChangeObserver() {
    super(null);
  }
}
