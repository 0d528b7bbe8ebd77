/*
 * Event consumer that finishes the splash activity when a DataRefHolder arrives, with no closing
 * animation because both transition resources are 0; it ignores all other events.
 */
package app.selratec;

import fr.obderia.mcdu.ActivitySplash;

/** Closes the splash activity when a DataRefHolder event arrives. */
public final class SplashResultHandler implements io.reactivex.rxjava3.functions.Consumer<DataRefBase> {
    public final ActivitySplash activity;

    public SplashResultHandler(ActivitySplash activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(DataRefBase event) {
        if (event instanceof DataRefHolder) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }
}
