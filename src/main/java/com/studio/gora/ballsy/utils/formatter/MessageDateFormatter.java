package com.studio.gora.ballsy.utils.formatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The time of a message, from its timestamp in seconds: "HH:mm" on the day it was sent, else
 * "dd.MM HH:mm".
 */
public class MessageDateFormatter {

    public static String format(long timestamp) {
        Date date = new Date(timestamp * 1000L);
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String pattern = day.format(date).equals(day.format(new Date())) ? "HH:mm" : "dd.MM HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
