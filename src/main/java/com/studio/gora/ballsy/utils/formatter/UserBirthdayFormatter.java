package com.studio.gora.ballsy.utils.formatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shows a birthday stored as "yyyy-MM-dd" as "dd.MM.yyyy"; null or "" (not chosen yet) gives "",
 * and a value in another form is shown as it is.
 */
public class UserBirthdayFormatter {

    public static String format(String dateOfBirth) {
        if (dateOfBirth == null || dateOfBirth.isEmpty()) {
            return "";
        }
        try {
            return new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dateOfBirth));
        } catch (ParseException e) {
            return dateOfBirth;
        }
    }
}
