// Stand-in for the ad SDK's gcache reporter: only the event count MultiTaskRunnable reads.
package ads;

public final class GcacheReporter {
    public static volatile int eventCount;

    private GcacheReporter() {
    }
}
