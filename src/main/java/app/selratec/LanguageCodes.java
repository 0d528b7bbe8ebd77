package app.selratec;

import util.IndexUtil;

public final class LanguageCodes {

    /**
     * Candidate language ids. MessageIn indexes this array by the sim's language index and falls
     * back to id 2.
     */
    public static int[] getLanguageIndices() {
        return IndexUtil.values(11);
    }

    public static java.lang.String codeOf(int p0) {
        if (p0 == 1) {
            return "en";
        }
        if (p0 == 2) {
            return "en";
        }
        if (p0 == 3) {
            return "fr";
        }
        if (p0 == 4) {
            return "en";
        }
        if (p0 == 5) {
            return "en";
        }
        if (p0 == 6) {
            return "sp";
        }
        if (p0 == 7) {
            return "en";
        }
        if (p0 == 8) {
            return "en";
        }
        if (p0 == 9) {
            return "en";
        }
        if (p0 == 10) {
            return "en";
        }
        // Ids outside 1 to 11 end here, and throw null raises a NullPointerException.
        if (p0 != 11) {
            throw null;
        }
        return "en";
    }
}
