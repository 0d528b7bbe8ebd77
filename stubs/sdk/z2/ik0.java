// Stand-in for the ad SDK's lock object that ConnectionSettings creates: only the no-argument constructor.
package z2;

public final class ik0 {
    public ik0() {
    }
}
