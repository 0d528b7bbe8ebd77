package app.ads.internal;

import android.net.Uri;

import java.util.concurrent.Callable;

import internal.AdsRuntime;

/**
 * Callable that passes the given uri to AdsUtils.processUri, so the work can be handed to an
 * executor.
 */
public final class UriTask implements Callable {
    public final Uri uri;

    public UriTask(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final Object call() {
        Uri target = this.uri;
        MainHandler handler = AdsUtils.HANDLER;
        AdsUtils utils = AdsRuntime.INSTANCE.utils;
        return AdsUtils.processUri(target);
    }
}
