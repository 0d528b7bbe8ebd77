/*
 * Names the connection state codes 1 to 7; for example, 7 gives XPCONNECTED. Any other code yields
 * the string "null" instead of throwing.
 */
package app.selratec;

public final class ConnectionStateNames {

    public static String nameOf(int code) {
        String name = "null";
        if (code == 1) {
            name = "STOPPED";
        } else if (code == 2) {
            name = "PAUSED";
        } else if (code == 3) {
            name = "RESUMED";
        } else if (code == 4) {
            name = "HOST_EXISTS";
        } else if (code == 5) {
            name = "VALID_XP_HOST";
        } else if (code == 6) {
            name = "PENDING_LOST_CONNECTION";
        } else if (code == 7) {
            name = "XPCONNECTED";
        }
        return name;
    }
}
