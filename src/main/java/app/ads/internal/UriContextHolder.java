/*
 * Holder that ties an ad config to the Android context and URI it applies to, exposed through
 * ConfigHolder; it only stores the three values.
 */
package app.ads.internal;

import android.content.Context;
import android.net.Uri;

import ads.AdConfig;
import ads.ConfigHolder;

public final class UriContextHolder implements ConfigHolder {
    public final AdConfig config;
    public final Context context;
    public final Uri uri;

    public UriContextHolder(AdConfig config, Context context, Uri uri) {
        this.config = config;
        this.context = context;
        this.uri = uri;
    }
}
