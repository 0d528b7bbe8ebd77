// Stand-in for the ad SDK's store object that DataRef creates: only the no-argument constructor DataRef calls.
package z2;

public final class gg {
    public gg() {
    }
}
