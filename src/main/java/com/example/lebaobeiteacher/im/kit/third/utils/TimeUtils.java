package com.example.lebaobeiteacher.im.kit.third.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Short time for a list row. The time is epoch seconds, epoch milliseconds or
     * "yyyy-MM-dd HH:mm:ss"; anything else is returned as it is. Today gives "HH:mm", yesterday
     * "昨天 HH:mm", this year "MM-dd HH:mm", older "yyyy-MM-dd HH:mm".
     */
    public static String getMsgFormatTime(String time) {
        if (time == null) {
            return "";
        }
        Date date;
        try {
            long value = Long.parseLong(time.trim());
            date = new Date(value < 100000000000L ? value * 1000 : value);
        } catch (NumberFormatException e) {
            try {
                date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
            } catch (ParseException e1) {
                return time;
            }
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
        }
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return hm;
        }
        if (days == 1) {
            return "昨天 " + hm;
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
    }
}
