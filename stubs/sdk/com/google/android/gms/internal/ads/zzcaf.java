// Stand-in for the ad SDK's zzcaf: only the context field a that MultiTaskRunnable reads.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzcaf {
    public final Context a;

    public zzcaf(Context a) {
        this.a = a;
    }
}
