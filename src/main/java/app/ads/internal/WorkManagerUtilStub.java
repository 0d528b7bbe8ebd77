/*
 * Server side of the same binder interface. It decodes each incoming transaction and calls the
 * abstract scheduleWork or cancelWork that a subclass supplies.
 */
package app.ads.internal;

import android.os.Parcel;

import ads.BinderStubBase;
import ads.ParcelUtils;
import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class WorkManagerUtilStub extends BinderStubBase implements WorkManagerUtil {

    public WorkManagerUtilStub() {
        super("com.google.android.gms.ads.internal.util.IWorkManagerUtil");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1:
                // Reads fields in the same order the proxy writes them: wrapper binder, unique id,
                // then script.
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                String uniqueId = data.readString();
                String javascript = data.readString();
                boolean callbackResult = scheduleWork(wrapper, uniqueId, javascript);
                reply.writeNoException();
                // The boolean travels as 1 or 0, which the proxy reads back with a nonzero check.
                reply.writeInt(callbackResult ? 1 : 0);
                return true;
            case 2:
                IObjectWrapper wrapper2 = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                cancelWork(wrapper2);
                reply.writeNoException();
                return true;
            default:
                // Unknown codes return false, so the transaction is reported as not handled.
                return false;
        }
    }
}
