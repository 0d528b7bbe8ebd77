/*
 * Dialog click callback that records the chosen item's position in a shared AtomicInteger, so any
 * code holding the same counter can read the choice later.
 */
package app.ads.internal;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicInteger;

/** Stores the index of the clicked item. */
public final class IndexSelectListener implements DialogInterface.OnClickListener {
    public final AtomicInteger selection;

    public IndexSelectListener(AtomicInteger selection) {
        this.selection = selection;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.selection.set(which);
    }
}
