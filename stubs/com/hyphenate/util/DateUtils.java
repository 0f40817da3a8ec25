// Stand-in for the Hyphenate IM SDK (not served): the time shown on chat rows and conversations.
package com.hyphenate.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /** "HH:mm" today, "M月d日 HH:mm" this year, else "yyyy年M月d日 HH:mm". */
    public static String getTimestampString(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern = "yyyy年M月d日 HH:mm";
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            pattern = now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR) ? "HH:mm" : "M月d日 HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
