package app.selratec;

public final class AddonVendorNames {

    /**
     * Codes 1 to 5 give names, with 5 as MessageIn's fallback; other codes throw through throw
     * null.
     */
    public static java.lang.String nameOf(int p0) {
        if (p0 == 1) {

            return "JARDESIGN";
        }
        if (p0 == 2) {

            return "FLIGHTFACTOR";
        }
        if (p0 == 3) {

            return "TOLISS";
        }
        if (p0 == 4) {

            return "PETERHAGER";
        }
        if (p0 == 5) {

            return "UNSUPPORTED";
        }
        throw null;
    }
}
