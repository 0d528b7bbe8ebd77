// Stand-in for the ad SDK's utils: the user agent under LOCK, the main handler, and records of processString and processUri.
package app.ads.internal;

import android.content.Context;
import android.net.Uri;

public final class AdsUtils {
    public static final MainHandler HANDLER = new MainHandler();

    /** Last arguments given to processString. */
    public static volatile Context processedContext;
    public static volatile String processedKey;
    public static volatile String processedText;
    /** Last uri given to processUri. */
    public static volatile Uri processedUri;

    /** Guards userAgent; notified once userAgent is set. */
    public final Object LOCK = new Object();
    public String userAgent;

    /** The user agent used when the WebView's cannot be read: the system's http.agent, or "". */
    public static String fallbackUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent != null ? agent : "";
    }

    public static void processString(Context context, String key, String text) {
        processedContext = context;
        processedKey = key;
        processedText = text;
    }

    /** Records the uri and returns it unchanged. */
    public static Uri processUri(Uri uri) {
        processedUri = uri;
        return uri;
    }
}
