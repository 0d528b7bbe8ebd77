// Stand-in for the ad SDK's overlay launcher: launch records the context and overlay it was asked to show.
package overlay;

import android.content.Context;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

public final class AdOverlayLauncher {
    public static volatile Context lastContext;
    public static volatile AdOverlayInfoParcel lastOverlay;

    public static void launch(Context context, AdOverlayInfoParcel overlay, boolean allowed) {
        lastContext = context;
        lastOverlay = overlay;
    }
}
