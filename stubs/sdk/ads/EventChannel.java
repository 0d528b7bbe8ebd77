// Stand-in for the ad SDK's event channel: records the last event sent through it.
package ads;

import java.util.Map;

public class EventChannel implements EventSender {
    public volatile String lastEvent;
    public volatile Map<?, ?> lastParams;

    @Override
    public void send(String event, Map<?, ?> params) {
        this.lastParams = params;
        this.lastEvent = event;
    }
}
