/*
 * Callable wrapping AdsUtils.processUri for one URI, so the call can be submitted to an executor.
 */
package app.ads.internal;

import android.net.Uri;

import java.util.concurrent.Callable;

public final class UriTask implements Callable {
    public final Uri uri;

    public UriTask(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final Object call() {
        return AdsUtils.processUri(uri);
    }
}
