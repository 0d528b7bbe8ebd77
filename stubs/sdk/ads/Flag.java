// Stand-in for the ad SDK's typed flag key: a key name and the value used when the flag is not set.
package ads;

public final class Flag<T> {
    public final String key;
    public final T defaultValue;

    public Flag(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
