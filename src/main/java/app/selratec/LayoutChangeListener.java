package app.selratec;

import android.app.Activity;
import android.view.View;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final McduDisplay owner;
    public final Activity activity;

    public LayoutChangeListener(McduDisplay display, Activity activity) {
        this.owner = display;
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Every layout change adjusts the text sizes again. Old and new bounds are never compared, so each
        // pass repeats it.
        owner.adjustTextSizes(activity);
    }
}
