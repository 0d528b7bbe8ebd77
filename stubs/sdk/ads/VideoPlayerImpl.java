// Stand-in for the ad SDK's video player: only the weak reference to its event listener that MultiTaskRunnable reads.
package ads;

import java.lang.ref.WeakReference;

public class VideoPlayerImpl implements VideoPlayer {
    public final WeakReference<EventSender> listenerRef;

    public VideoPlayerImpl(EventSender listener) {
        this.listenerRef = new WeakReference<>(listener);
    }
}
