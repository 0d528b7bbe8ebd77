package app.selratec;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Input filter that only accepts edits leaving a partial or complete IPv4 address.
 */
public final class IpAddressInputFilter implements InputFilter {
    public static final IpAddressInputFilter INSTANCE = new IpAddressInputFilter();

    @Override
    public final CharSequence filter(
        CharSequence source, int start, int end, Spanned dest, int dstart, int dend
    ) {
        // An empty source range is a deletion and is always accepted.
        if (end > start) {
            /* Text as it would be after this edit. */
            String tentative = (
                    dest.toString().substring(0, dstart) +
                    source.subSequence(start, end) +
                    dest.toString().substring(dend)
            );
            /* Up to four dot-separated groups of one to three digits. */
            String pattern = "^\\d{1,3}(\\.(\\d{1,3}(\\.(\\d{1,3}(\\.(\\d{1,3}?)?)?)?)?)?)?";
            Pattern complete = Pattern.compile(pattern);
            // Returning "" drops the inserted text and null keeps it. Example: "192.168.1."
            // passes, while "1234" or a fifth group is rejected.
            if (!complete.matcher(tentative).matches()) {
                return "";
            }
        }
        return null;
    }
}
