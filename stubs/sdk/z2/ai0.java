// Stand-in for the ad SDK's class that the app builds with an int argument: keeps that int, nothing more.
package z2;

public final class ai0 {
    public final int value;

    public ai0(int value) {
        this.value = value;
    }
}
