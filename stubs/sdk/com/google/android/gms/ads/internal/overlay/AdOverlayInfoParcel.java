// Stand-in for the ad SDK's overlay description that MultiTaskRunnable launches: a marker type.
package com.google.android.gms.ads.internal.overlay;

public final class AdOverlayInfoParcel {
}
