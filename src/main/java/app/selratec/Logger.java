package app.selratec;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class Logger {
    public static final LogWriter instance = new LogWriter();

    public final static class LogWriter {
        /**
         * Each line is tagged MCDU and prefixed with local time, for example "14:05:09.123 |
         * text".
         */
        public final void log(int i, String str) {
            // levels above 6 are not logged
            if (i - 6 > 0) {
                return;
            }
            // A fresh formatter per call avoids sharing SimpleDateFormat state between threads.
            String format = new SimpleDateFormat("HH:mm:ss.SSS | ", Locale.getDefault()).format(new Date());
            str = format + str;
            // Level 1 maps to verbose, 2 to debug and 3 to info.
            int i2 = i - 1;
            if (i2 == 0) {
                Log.v("MCDU", str);
            } else if (i2 == 1) {
                Log.d("MCDU", str);
            } else if (i2 == 2) {
                Log.i("MCDU", str);
            } else if (i2 == 3) {
                Log.w("MCDU", str);
            } else if (i2 == 4 || i2 == 5) {
                Log.e("MCDU", str);
            }
        }
    }
}
