/*
 * A binder interface type with no methods beyond those of IInterface.
 */
package app.measurement.internal;

import android.os.IInterface;

public interface StringProvider extends IInterface {}
