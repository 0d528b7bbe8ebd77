package app.ads.internal;

import android.os.IInterface;

import dynamic.ObjectWrapper;

/**
 * scheduleWork reports its result as a boolean; cancelWork returns nothing and the proxy sends it
 * one-way.
 */
public interface WorkManagerUtil extends IInterface {
    boolean scheduleWork(ObjectWrapper wrapper, String uniqueId, String javascript);

    void cancelWork(ObjectWrapper wrapper);
}
