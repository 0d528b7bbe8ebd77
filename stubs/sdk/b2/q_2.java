// Stand-in for the ad SDK's type that ConnectionSettings.e casts its argument to and calls a() on.
package b2;

public interface q_2 {
    void a();
}
