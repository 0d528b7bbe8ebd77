/*
 * Names the data type codes 1 to 7; for example, 3 gives FLOAT and 7 gives DATA. Any code outside
 * that range returns the string "null" rather than failing.
 */
package app.selratec;

public final class DataTypeNames {

    public static String nameOf(int code) {
        String name = "null";
        if (code == 1) {
            name = "UNKNOWN";
        } else if (code == 2) {
            name = "INT";
        } else if (code == 3) {
            name = "FLOAT";
        } else if (code == 4) {
            name = "DOUBLE";
        } else if (code == 5) {
            name = "FLOAT_ARRAY";
        } else if (code == 6) {
            name = "INT_ARRAY";
        } else if (code == 7) {
            name = "DATA";
        }
        return name;
    }
}
