/*
 * An empty DataRefBase subclass that adds no state or behaviour.
 */
package app.selratec;

public final class DataRefHolder extends DataRefBase {
    public DataRefHolder() {
    }
}
