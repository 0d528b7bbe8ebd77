// Stand-in for the ad SDK's debug gesture dialog: its settings and options, recording what it shows and its refreshes.
package app.ads.internal;

import ads.ShakeSettings;

public final class ShakeDialog {
    public final ShakeSettings settings;
    public final String[] options;
    /** Options passed to the last show call; null before any. */
    public volatile String[] shownOptions;
    public volatile int refreshes;

    public ShakeDialog(ShakeSettings settings, String[] options) {
        this.settings = settings;
        this.options = options;
    }

    public void show(String[] options) {
        shownOptions = options;
    }

    public void refresh() {
        refreshes++;
    }
}
