package com.zenrazo.smartcity.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间显示工具
 */
public class DateUtlis {

    /**
     * Shows a server time "yyyy-MM-dd HH:mm:ss" to the minute, e.g. "2025-06-02 09:05:00" gives
     * "2025-06-02 09:05". Text in another form is returned as it is, null as "".
     */
    public static String dateFormat(String time) {
        if (time == null) {
            return "";
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }
}
