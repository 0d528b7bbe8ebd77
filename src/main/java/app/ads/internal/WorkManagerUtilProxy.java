/*
 * Client side of the IWorkManagerUtil binder interface. It writes arguments into a parcel in the
 * same order the stub reads them and sends them under transaction code 1 for scheduling or 2 for
 * cancelling.
 */
package app.ads.internal;

import android.os.IBinder;
import android.os.Parcel;

import ads.ParcelUtils;
import ads.ProxyBase;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class WorkManagerUtilProxy extends ProxyBase implements WorkManagerUtil {

    public WorkManagerUtilProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.util.IWorkManagerUtil");
    }

    @Override
    public final boolean scheduleWork(IObjectWrapper wrapper, String uniqueId, String javascript) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeWrapper(parcel, wrapper);
        parcel.writeString(uniqueId);
        parcel.writeString(javascript);
        Parcel result = transactForResult(1, parcel);
        // A nonzero int from the remote side means scheduling succeeded; the reply parcel is
        // recycled once it has been read.
        boolean callbackResult = result.readInt() != 0;
        result.recycle();
        return callbackResult;
    }

    @Override
    public final void cancelWork(IObjectWrapper wrapper) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeWrapper(parcel, wrapper);
        // Cancelling is sent one-way, so no reply is awaited.
        transactOneway(2, parcel);
    }
}
