package app.selratec;

public final class ConnectionEventNames {

    /**
     * Codes 1 to 14 give names; any other code throws a NullPointerException through throw null.
     * Codes differ from ConnectionStateNames, where HOST_EXISTS is 4 but here it is 8.
     */
    public static java.lang.String nameOf(int p0) {
        java.lang.String sendmessage;
        if (p0 == 1) {
            sendmessage = "PAUSE";
        } else if (p0 == 2) {
            sendmessage = "RESUME";
        } else if (p0 == 3) {
            sendmessage = "NETWORK_FAILURE";
        } else if (p0 == 4) {
            sendmessage = "SET_HOSTNAME_FAILURE_SILENT";
        } else if (p0 == 5) {
            sendmessage = "SET_HOSTNAME_FAILURE";
        } else if (p0 == 6) {
            sendmessage = "PINGER_TIMEOUT";
        } else if (p0 == 7) {
            sendmessage = "PINGER_PENDING_TIMEOUT";
        } else if (p0 == 8) {
            sendmessage = "HOST_EXISTS";
        } else if (p0 == 9) {
            sendmessage = "IS_VALID_XP_HOST";
        } else if (p0 == 10) {
            sendmessage = "LOST_CONNECTION";
        } else if (p0 == 11) {
            sendmessage = "BYEBYE";
        } else if (p0 == 12) {
            sendmessage = "XP_STOP";
        } else if (p0 == 13) {
            sendmessage = "PENDING_LOST_CONNECTION";
        } else if (p0 == 14) {
            sendmessage = "XPCONNECTION_ACTIVE";
        } else {
            throw null;
        }
        return sendmessage;
    }
}
