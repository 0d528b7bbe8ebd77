/*
 * Singleton heartbeat that reschedules itself on the main dispatcher and reports through the
 * shared PingerListener. Each pingerAction measures the time since lastPingTime. At 1500 ms or
 * more it lowers counter, to no less than -1, and reports a timeout. It then schedules the next
 * run through PingerDelayCallback. A counter of 3 triggers an onAlive notice and 0 an
 * onConnectionLost notice. eventsListener must be set before start.
 */
package app.selratec;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class XpPinger {
    public static final XpPinger instance = new XpPinger();
    /**
     * Starts at 0, so a first run without timeout already launches the lost notice.
     */
    public static int counter;
    public static kotlinx.coroutines.Job job = null;
    /**
     * Set at class load, so a first run within 1500 ms of it counts as no timeout.
     */
    public static long lastPingTime = System.currentTimeMillis();
    public static PingerListener eventsListener = null;
    public static boolean running = false;

    public static boolean ready = false;

    public interface PingerListener {
        void onConnectionLost();

        void onTimeout();

        void onAlive();
    }

    public final synchronized void pingerAction() {
        Logger.instance.log(1, "XpPinger::pingerAction: counter = " + counter);
        long elapsed = System.currentTimeMillis() - lastPingTime;
        long delay = 2000;
        // For example, elapsed 600 ms gives no timeout and the next run in 1400 ms; elapsed 1800
        // ms lowers counter and waits the full 2000 ms.
        if (elapsed >= 1500) {
            counter = Math.max(-1, counter - 1);
            PingerListener pingerListener = eventsListener;
            if (pingerListener != null) {
                pingerListener.onTimeout();
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mEventsListener");
                throw null;
            }
        } else {
            delay = 2000 - elapsed;
        }
        PingerDelayCallback pingerDelayCallback = new PingerDelayCallback(this);
        kotlinx.coroutines.GlobalScope scope = kotlinx.coroutines.GlobalScope.INSTANCE;
        kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
        final long wait = delay;
        // job holds only this delayed rerun, which stop cancels; the notice launches below are not
        // tracked.
        job = BuildersKt.launch(scope, mainDispatcher, CoroutineStart.DEFAULT,
                (s, cont) -> DelayedRunCoroutineKt.runAfterDelay(s, wait, pingerDelayCallback, cont));
        int count = counter;
        // Notices depend on the current value, not on a change, so while counter stays at 3 or 0
        // every run repeats its notice.
        if (count == 3) {
            BuildersKt.launch(scope, mainDispatcher, CoroutineStart.DEFAULT, new AliveNotifyContinuation(null));
        } else if (count == 0) {
            BuildersKt.launch(scope, mainDispatcher, CoroutineStart.DEFAULT, new DisconnectNotifyContinuation(null));
        }
    }

    /**
     * Runs pingerAction now; it keeps rescheduling itself every 2 s until stop.
     */
    public final void start() {
        pingerAction();
    }

    /**
     * The loop ends because the pending delayed run is cancelled and job is cleared.
     */
    public final void stop() {
        Logger.instance.log(3, "XpPinger::stop");
        running = false;
        kotlinx.coroutines.Job currentJob = job;
        if (currentJob != null) {
            currentJob.cancel(null);
        }
        job = null;
    }
}
