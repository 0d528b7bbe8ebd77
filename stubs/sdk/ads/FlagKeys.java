// Stand-in for the ad SDK's flag key list: only the flag MultiTaskRunnable reads.
package ads;

public final class FlagKeys {
    public static final Flag<Boolean> AUDIO_METADATA = new Flag<>("audio_metadata", Boolean.FALSE);

    private FlagKeys() {
    }
}
