/*
 * Turns a connection event code from 1 to 14 into its name; for example, 6 gives PINGER_TIMEOUT
 * and 11 gives BYEBYE.
 */
package app.selratec;

public final class ConnectionEventNames {

    /**
     * Unlike the state and data type lookups, which return the string "null", a code outside 1 to
     * 14 reaches throw null and raises a NullPointerException, so callers must pass only known
     * codes.
     */
    public static String nameOf(int code) {
        String name;
        if (code == 1) {
            name = "PAUSE";
        } else if (code == 2) {
            name = "RESUME";
        } else if (code == 3) {
            name = "NETWORK_FAILURE";
        } else if (code == 4) {
            name = "SET_HOSTNAME_FAILURE_SILENT";
        } else if (code == 5) {
            name = "SET_HOSTNAME_FAILURE";
        } else if (code == 6) {
            name = "PINGER_TIMEOUT";
        } else if (code == 7) {
            name = "PINGER_PENDING_TIMEOUT";
        } else if (code == 8) {
            name = "HOST_EXISTS";
        } else if (code == 9) {
            name = "IS_VALID_XP_HOST";
        } else if (code == 10) {
            name = "LOST_CONNECTION";
        } else if (code == 11) {
            name = "BYEBYE";
        } else if (code == 12) {
            name = "XP_STOP";
        } else if (code == 13) {
            name = "PENDING_LOST_CONNECTION";
        } else if (code == 14) {
            name = "XPCONNECTION_ACTIVE";
        } else {
            throw null;
        }
        return name;
    }
}
