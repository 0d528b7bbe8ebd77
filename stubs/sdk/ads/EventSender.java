// Stand-in for the ad SDK's event sending interface: only send, which MultiTaskRunnable calls.
package ads;

import java.util.Map;

public interface EventSender {
    void send(String event, Map<?, ?> params);
}
