// Stand-in for the ad SDK's runtime singleton: only the utils and overlay launcher the app's code reads.
package internal;

import app.ads.internal.AdsUtils;
import overlay.AdOverlayLauncher;

public final class AdsRuntime {
    public static final AdsRuntime INSTANCE = new AdsRuntime();

    public final AdsUtils utils = new AdsUtils();
    public final AdOverlayLauncher policy = new AdOverlayLauncher();
}
