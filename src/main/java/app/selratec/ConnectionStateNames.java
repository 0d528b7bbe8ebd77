package app.selratec;

public final class ConnectionStateNames {

    /**
     * Codes 1 to 7 give names. Unlike ConnectionEventNames, any other code returns the text "null"
     * instead of throwing.
     */
    public static java.lang.String nameOf(int p0) {
        java.lang.String sendmessage = "null";
        if (p0 == 1) {
            sendmessage = "STOPPED";
        } else if (p0 == 2) {
            sendmessage = "PAUSED";
        } else if (p0 == 3) {
            sendmessage = "RESUMED";
        } else if (p0 == 4) {
            sendmessage = "HOST_EXISTS";
        } else if (p0 == 5) {
            sendmessage = "VALID_XP_HOST";
        } else if (p0 == 6) {
            sendmessage = "PENDING_LOST_CONNECTION";
        } else if (p0 == 7) {
            sendmessage = "XPCONNECTED";
        }
        return sendmessage;
    }
}
