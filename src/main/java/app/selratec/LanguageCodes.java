/*
 * Maps language codes 1 to 11 to two-letter strings: 3 gives fr, 6 gives sp, and every other code
 * in range gives en. A code outside 1 to 11 raises a NullPointerException through throw null.
 */
package app.selratec;

import util.IndexUtil;

public final class LanguageCodes {

    public static int[] getLanguageIndices() {
        return IndexUtil.values(11);
    }

    public static String codeOf(int code) {
        if (code == 1) {
            return "en";
        }
        if (code == 2) {
            return "en";
        }
        if (code == 3) {
            return "fr";
        }
        if (code == 4) {
            return "en";
        }
        if (code == 5) {
            return "en";
        }
        if (code == 6) {
            return "sp";
        }
        if (code == 7) {
            return "en";
        }
        if (code == 8) {
            return "en";
        }
        if (code == 9) {
            return "en";
        }
        if (code == 10) {
            return "en";
        }
        if (code != 11) {
            throw null;
        }
        return "en";
    }
}
