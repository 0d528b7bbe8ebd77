// Stand-in for the ad SDK's main-thread handler: a Handler on the main looper.
package app.ads.internal;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler extends Handler {
    public MainHandler() {
        super(Looper.getMainLooper());
    }
}
