package app.selratec;

public final class DataTypeNames {

    /**
     * Codes 1 to 7 give a type name; any other code, 0 included, gives the text "null" rather than
     * a null reference.
     */
    public static java.lang.String nameOf(int p0) {
        java.lang.String sendmessage = "null";
        if (p0 == 1) {
            sendmessage = "UNKNOWN";
        } else if (p0 == 2) {
            sendmessage = "INT";
        } else if (p0 == 3) {
            sendmessage = "FLOAT";
        } else if (p0 == 4) {
            sendmessage = "DOUBLE";
        } else if (p0 == 5) {
            sendmessage = "FLOAT_ARRAY";
        } else if (p0 == 6) {
            sendmessage = "INT_ARRAY";
        } else if (p0 == 7) {
            sendmessage = "DATA";
        }
        return sendmessage;
    }
}
