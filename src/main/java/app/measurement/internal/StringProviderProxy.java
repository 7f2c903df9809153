/*
 * A client-side binder proxy that passes BaseBinderProxy the remote IBinder, a fixed interface
 * descriptor string and the constant 4.
 */
package app.measurement.internal;

import android.os.IBinder;
import ipc.BaseBinderProxy;

public final class StringProviderProxy extends BaseBinderProxy implements StringProvider {
    public StringProviderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IStringProvider", 4);
    }
}
