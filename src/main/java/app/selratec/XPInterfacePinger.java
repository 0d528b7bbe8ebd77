package app.selratec;

public final class XPInterfacePinger {
    public static final XPInterfacePinger instance = new XPInterfacePinger();
    public static int counter;
    public static o4.z0_2 job = null;
    public static long lastPingTime = System.currentTimeMillis();
    public static PingerListener eventsListener = null;
    public static boolean running = false;

    public static boolean ready = false;

    static {
        System.currentTimeMillis();
    }

    public interface PingerListener {
        void onDisconnected();

        void onTimeout();

        void onAlive();
    }

    /**
     * Reschedules itself through PingerDelayCallback on a 2000 ms period, and synchronized keeps
     * runs from overlapping.
     */
    public final synchronized void pingerAction() {
        Logger.instance.log(1, "XPInterfacePinger::pingerAction: counter = " + counter);
        long currentTimeMillis = System.currentTimeMillis() - lastPingTime;
        long delay = 2000;
        // A gap of at least 1500 ms since lastPingTime counts as a timeout. counter then drops by
        // one, floored at -1, and the next run comes in the full 2000 ms.
        if (((double) currentTimeMillis) >= 1500.0d) {
            counter = Math.max(-1, counter - 1);
            PingerListener pingerListener = eventsListener;
            if (pingerListener != null) {
                pingerListener.onTimeout();
            } else {
                g4.h_2.j("mEventsListener");
                throw null;
            }
        } else {
            // Waits only for the rest of the period. For example, 600 ms since the last ping gives
            // 1400 ms.
            delay = 2000 - currentTimeMillis;
        }
        PingerDelayCallback pingerDelayCallback = new PingerDelayCallback(this);
        o4.s0_2 scope = o4.s0_2.i;
        o4.f1_2 mainDispatcher = q4.p_2.a;
        // job holds the pending rerun so that stop can cancel it.
        job = p0.a_2.b(scope, mainDispatcher, new DelayedRunCoroutine(delay, pingerDelayCallback, null));
        int i = counter;
        // Fires on every run while counter is exactly 3 or 0, not only when it changes. Once
        // counter is floored at -1, further timeouts stop repeating the disconnect notice.
        if (i == 3) {
            p0.a_2.b(scope, mainDispatcher, new AliveNotifyContinuation(null));
        } else if (i == 0) {
            p0.a_2.b(scope, mainDispatcher, new DisconnectNotifyContinuation(null));
        }
    }

    /**
     * Cancels the pending rerun, so no further pingerAction calls come from it.
     */
    public final void stop() {
        Logger.instance.log(3, "XPInterfacePinger::stop");
        running = false;
        o4.z0_2 currentJob = job;
        if (currentJob != null) {
            currentJob.n(null);
        }
        job = null;
    }
}
