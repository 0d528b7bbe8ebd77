// Stand-in for the ad SDK's holder of an ad view: only the view ViewRunnable reads (null when there is none).
package ads;

public class AdHolder {
    public volatile AdView view;

    public AdHolder(AdView view) {
        this.view = view;
    }
}
