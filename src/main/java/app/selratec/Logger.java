/*
 * Writes lines to the Android log under the tag MCDU, prefixed with the local time to the
 * millisecond. Levels 1 to 4 map to verbose, debug, info and warning, and levels 5 and 6 both map
 * to error.
 */
package app.selratec;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class Logger {
    public static final LogWriter instance = new LogWriter();

    public final static class LogWriter {
        public final void log(int level, String text) {
            // levels above 6 are not logged
            if (level - 6 > 0) {
                return;
            }
            String format = new SimpleDateFormat("HH:mm:ss.SSS | ", Locale.getDefault()).format(new Date());
            text = format + text;
            // Levels of 0 or below match no branch and are dropped.
            int index = level - 1;
            if (index == 0) {
                Log.v("MCDU", text);
            } else if (index == 1) {
                Log.d("MCDU", text);
            } else if (index == 2) {
                Log.i("MCDU", text);
            } else if (index == 3) {
                Log.w("MCDU", text);
            } else if (index == 4 || index == 5) {
                Log.e("MCDU", text);
            }
        }
    }
}
