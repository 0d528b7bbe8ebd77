/*
 * Maps vendor codes 1 to 5 to their name strings; any other code throws a NullPointerException,
 * because the method runs throw null.
 */
package app.selratec;

public final class AddonVendorNames {

    public static String nameOf(int code) {
        if (code == 1) {

            return "JARDESIGN";
        }
        if (code == 2) {

            return "FLIGHTFACTOR";
        }
        if (code == 3) {

            return "TOLISS";
        }
        if (code == 4) {

            return "PETERHAGER";
        }
        if (code == 5) {

            return "UNSUPPORTED";
        }
        throw null;
    }
}
