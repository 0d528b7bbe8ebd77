// Stand-in for the ad SDK's debug gesture settings: stores the gesture chosen through setMode.
package ads;

public class ShakeSettings {
    /** The gesture last set; null until setMode is first called. */
    public volatile ClickMode mode;

    public void setMode(ClickMode mode, boolean notify) {
        this.mode = mode;
    }
}
