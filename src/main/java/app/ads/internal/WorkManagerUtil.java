/*
 * Binder interface for scheduling and cancelling background work, given a wrapped object, a unique
 * id and a script.
 */
package app.ads.internal;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface WorkManagerUtil extends IInterface {
    boolean scheduleWork(IObjectWrapper wrapper, String uniqueId, String javascript);

    void cancelWork(IObjectWrapper wrapper);
}
