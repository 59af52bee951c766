/*
 * Converts between a text field's String and an int for two-way data binding.
 */
package com.studio.gora.ballsy.utils;

import android.databinding.InverseMethod;

public class Converter {
    public static int convertStringToInt(String number) {
        int age;
        try {
            age = Integer.parseInt(number);
        } catch (NumberFormatException e) {
            // Non-numeric text such as abc, or a number too large for int, becomes -1.
            age = -1;
        }
        return age;
    }

    @InverseMethod("convertStringToInt")
    public static String convertIntToString(int number) {
        return String.valueOf(number);
    }
}
