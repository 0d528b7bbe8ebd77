// Stand-in for the ad SDK's binder stub base: enforces the interface token and hands calls to onTransact(code, data, reply).
package ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStubBase extends Binder implements IInterface {
    private final String descriptor;

    protected BinderStubBase(String descriptor) {
        this.descriptor = descriptor;
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** Handles one call; data is positioned after the interface token. */
    public abstract boolean onTransact(int code, Parcel data, Parcel reply);

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code < IBinder.FIRST_CALL_TRANSACTION || code > IBinder.LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(descriptor);
        if (reply != null) {
            return onTransact(code, data, reply);
        }
        // A one-way call made in-process has no reply parcel; the implementation still writes one.
        Parcel unused = Parcel.obtain();
        try {
            return onTransact(code, data, unused);
        } finally {
            unused.recycle();
        }
    }
}
