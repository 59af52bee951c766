package com.studio.gora.ballsy.utils.formatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * When a user was last seen, from a timestamp in seconds; "" when it is unknown (0).
 */
public class LastSeenDateFormatter {

    public static String format(long lastSeen) {
        if (lastSeen <= 0) {
            return "";
        }
        return new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(new Date(lastSeen * 1000L));
    }
}
