// Stand-in for the ad SDK's internal flag table: only the members this app calls.
package ads;

import java.util.HashMap;
import java.util.Map;

public final class AdFlags {
    public static final AdFlags INSTANCE = new AdFlags();

    public final Store store = new Store();

    /** Flag values; a flag with no entry in values reads as its default. */
    public static final class Store {
        public final Map<Flag<?>, Object> values = new HashMap<>();

        @SuppressWarnings("unchecked")
        public <T> T get(Flag<T> flag) {
            synchronized (values) {
                return values.containsKey(flag) ? (T) values.get(flag) : flag.defaultValue;
            }
        }
    }
}
