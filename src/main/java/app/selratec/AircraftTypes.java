package app.selratec;

import util.IndexUtil;

public final class AircraftTypes {

    /**
     * Appends the four strings in argument order. StringBuilder appends a null argument as the
     * text "null".
     */
    public static void appendAll(StringBuilder stringbuilder, String first, String second, String third, String fourth) {
        stringbuilder.append(first);
        stringbuilder.append(second);
        stringbuilder.append(third);
        stringbuilder.append(fourth);
    }

    /**
     * Candidate type ids. MessageIn indexes this array by the received type index and falls back
     * to 17, which is UNSUPPORTED.
     */
    public static int[] getTypeValues() {
        return IndexUtil.values(17);
    }

    /**
     * Codes 1 to 17 give type names; any other code returns the text "null".
     */
    public static java.lang.String nameOf(int p0) {
        java.lang.String sendmessage = "null";
        if (p0 == 1) {
            sendmessage = "A318";
        } else if (p0 == 2) {
            sendmessage = "A319";
        } else if (p0 == 3) {
            sendmessage = "A19N";
        } else if (p0 == 4) {
            sendmessage = "A320";
        } else if (p0 == 5) {
            sendmessage = "A20N";
        } else if (p0 == 6) {
            sendmessage = "A321";
        } else if (p0 == 7) {
            sendmessage = "A21N";
        } else if (p0 == 8) {
            sendmessage = "A330";
        } else if (p0 == 9) {
            sendmessage = "A332";
        } else if (p0 == 10) {
            sendmessage = "A333";
        } else if (p0 == 11) {
            sendmessage = "A338";
        } else if (p0 == 12) {
            sendmessage = "A339";
        } else if (p0 == 13) {
            sendmessage = "A350";
        } else if (p0 == 14) {
            sendmessage = "A359";
        } else if (p0 == 15) {
            sendmessage = "A35K";
        } else if (p0 == 16) {
            sendmessage = "A388";
        } else if (p0 == 17) {
            sendmessage = "UNSUPPORTED";
        }
        return sendmessage;
    }
}
