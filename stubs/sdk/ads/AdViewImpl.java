// Stand-in for the ad SDK's ad view: only its listener, and a count of the starts ViewStarter runs.
package ads;

public class AdViewImpl implements AdView {
    public final Listener listener = new Listener();
    /** Times a ViewStarter has run for this view. */
    public volatile int starts;

    /** The view's listener: counts the events it is told of. */
    public static class Listener {
        public volatile int events;

        public void onEvent() {
            events++;
        }
    }
}
