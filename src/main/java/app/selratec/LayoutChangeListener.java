package app.selratec;

import android.app.Activity;
import android.view.View;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final McduDisplay owner;
    public final Activity activity;

    public LayoutChangeListener(McduDisplay mcduDisplay, Activity activity) {
        this.owner = mcduDisplay;
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        McduDisplay mcduDisplay = this.owner;
        Activity activity = this.activity;
        // Every layout change adjusts the text sizes again. Old and new bounds are never compared, so each
        // pass repeats it.
        mcduDisplay.adjustTextSizes(activity);
    }
}
