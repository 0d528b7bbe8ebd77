/*
 * Holds the aircraft type codes and their names. MessageIn picks a code from getTypeValues using
 * the index the sim sends, and falls back to 17 when that index is out of range; nameOf maps 17 to
 * UNSUPPORTED.
 */
package app.selratec;

import util.IndexUtil;

public final class AircraftTypes {

    /**
     * Appends the four strings to the builder in argument order, with no separators.
     */
    public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    /**
     * MessageIn checks an incoming index against the length of this array before reading a code
     * from it.
     */
    public static int[] getTypeValues() {
        return IndexUtil.values(17);
    }

    /**
     * Any code outside 1 to 17 returns the four-character string "null", not a null reference, so
     * this method never returns null.
     */
    public static String nameOf(int code) {
        String name = "null";
        if (code == 1) {
            name = "A318";
        } else if (code == 2) {
            name = "A319";
        } else if (code == 3) {
            name = "A19N";
        } else if (code == 4) {
            name = "A320";
        } else if (code == 5) {
            name = "A20N";
        } else if (code == 6) {
            name = "A321";
        } else if (code == 7) {
            name = "A21N";
        } else if (code == 8) {
            name = "A330";
        } else if (code == 9) {
            name = "A332";
        } else if (code == 10) {
            name = "A333";
        } else if (code == 11) {
            name = "A338";
        } else if (code == 12) {
            name = "A339";
        } else if (code == 13) {
            name = "A350";
        } else if (code == 14) {
            name = "A359";
        } else if (code == 15) {
            name = "A35K";
        } else if (code == 16) {
            name = "A388";
        } else if (code == 17) {
            name = "UNSUPPORTED";
        }
        return name;
    }
}
