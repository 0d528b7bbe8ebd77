// Stand-in for the ad SDK's class that the app builds with an int argument: keeps that int, nothing more.
package z2;

public final class yh0 {
    public final int value;

    public yh0(int value) {
        this.value = value;
    }
}
