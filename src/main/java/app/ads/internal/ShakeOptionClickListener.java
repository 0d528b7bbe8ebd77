/*
 * Dialog button handler that applies the click mode picked in a shake settings dialog. It compares
 * the index in the shared AtomicInteger with the index that was selected when the dialog opened.
 * It maps the shake or flick index to its ClickMode and any other index to NONE, then saves the
 * result through the dialog's settings before refreshing the dialog.
 */
package app.ads.internal;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicInteger;

import ads.ClickMode;
import ads.ShakeSettings;

public final class ShakeOptionClickListener implements DialogInterface.OnClickListener {
    public final ShakeDialog dialog;
    public final AtomicInteger mode;
    public final int previousMode;
    public final int shakeMode;
    public final int flickMode;

    public ShakeOptionClickListener(ShakeDialog dialog, AtomicInteger mode, int previousMode, int shakeMode, int flickMode) {
        this.dialog = dialog;
        this.mode = mode;
        this.previousMode = previousMode;
        this.shakeMode = shakeMode;
        this.flickMode = flickMode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ShakeDialog dialog = this.dialog;
        // An unchanged choice skips setMode, but refresh still runs either way.
        if (this.mode.get() != this.previousMode) {
            ShakeSettings settings;
            ClickMode clickMode;
            if (this.mode.get() == this.shakeMode) {
                settings = dialog.settings;
                clickMode = ClickMode.SHAKE;
            } else if (this.mode.get() == this.flickMode) {
                settings = dialog.settings;
                clickMode = ClickMode.FLICK;
            } else {
                settings = dialog.settings;
                clickMode = ClickMode.NONE;
            }
            settings.setMode(clickMode, true);
        }
        dialog.refresh();
    }
}
