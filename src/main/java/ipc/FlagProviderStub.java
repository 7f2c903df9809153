/*
 * Binder endpoint that unpacks incoming transactions with codes 1 to 5, calls the matching flag
 * provider method and writes its result into the reply parcel. Each handled call writes a
 * no-exception marker and then the value, so the caller must read them in that order.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import flags.FlagProvider;
import flags.FlagProviderImpl;
import wrapper.ObjectWrapper;

public class FlagProviderStub extends Binder implements IInterface {
    public FlagProviderStub(String token) {
        // Registering the token makes it the interface descriptor that onTransact checks against
        // each incoming call.
        attachInterface(this, token);
    }


    @Override
    public IBinder asBinder() {
        return this;
    }


    @Override
    public boolean onTransact(int callId, Parcel args, Parcel out, int flags)
            throws RemoteException {
        boolean consumed;
        // Codes above 0xffffff are left to the default Binder handling
        if (callId > 0xffffff) {
            consumed = super.onTransact(callId, args, out, flags);
        } else {
            // Throws if the caller wrote a different descriptor at the start of the parcel.
            args.enforceInterface(getInterfaceDescriptor());
            consumed = false;
        }
        if (consumed) {
            return true;
        } else {
            FlagProvider provider = (FlagProviderImpl) this;
            switch (callId) {
                case 1:
                    provider.init(ObjectWrapper.Stub.asInterface(args.readStrongBinder()));
                    out.writeNoException();
                    return true;

                case 2:
                    // Reading the field makes sure FlagConstants is initialized
                    int defaultFlags = FlagConstants.DEFAULT_FLAGS;
                    // Java evaluates arguments left to right, so the caller must write the flag
                    // name, a default as an int where nonzero means true, then an int.
                    boolean act2 = provider.getBooleanFlagValue(args.readString(), args.readInt() != 0, args.readInt());
                    out.writeNoException();
                    // Booleans travel as ints, 1 for true and 0 for false.
                    out.writeInt(act2 ? 1 : 0);
                    return true;

                case 3:
                    int act3 = provider.getIntFlagValue(args.readString(), args.readInt(), args.readInt());
                    out.writeNoException();
                    out.writeInt(act3);
                    return true;

                case 4:
                    long act4 = provider.getLongFlagValue(args.readString(), args.readLong(), args.readInt());
                    out.writeNoException();
                    out.writeLong(act4);
                    return true;

                case 5:
                    String act5 = provider.getStringFlagValue(args.readString(), args.readString(), args.readInt());
                    out.writeNoException();
                    out.writeString(act5);
                    return true;
            }
        }

        // Unknown codes, and high codes the base class did not handle, return false.
        return false;
    }
}
