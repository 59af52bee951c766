/*
 * Stores login data and search filters in one private SharedPreferences file. Each accessor lazily
 * opens the file into the shared static sPref on first use. Every write goes through apply, which
 * updates memory at once and writes to disk in the background. Missing keys read as
 * SharedPreferences defaults, 0 or false. Several getters turn a stored 0 into a fixed default, so
 * 0 cannot be kept as a real value for those settings.
 */
package com.studio.gora.ballsy.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.studio.gora.ballsy.App;
import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.models.User;

public final class PrefUtils {
    private static final String SHARED_PREFERENCES_SETTING = "AppSetting";
    private static final String USER_TOKEN = "user_token";
    private static final String NEAR_BY_ME = "NEAR_BY_ME";
    private static final String SEX = "SEX";
    private static final String MAX_AGE = "MAX_AGE";
    private static final String MIN_AGE = "MIN_AGE";
    private static final String USER_ID = "USER_ID";
    private static final String USER_LANGUAGE = "USER_LANGUAGE";
    private static final String SPEND_TIME = "SPEND_TIME";

    /**
     * Null until first access; opening it needs App.getContext() to be available.
     */
    private static SharedPreferences sPref;

    private PrefUtils() {
    }

    private static void saveData(String tag, String code) {
        if (sPref == null) {
            sPref = App.getContext().getSharedPreferences(SHARED_PREFERENCES_SETTING, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(tag, code);
        ed.apply();
    }

    public static String getData(String tag) {
        if (sPref == null) {
            sPref = App.getContext().getSharedPreferences(SHARED_PREFERENCES_SETTING, Context.MODE_PRIVATE);
        }
        return sPref.getString(tag, "");
    }

    private static void deleteData(String tag) {
        if (sPref == null) {
            sPref = App.getContext().getSharedPreferences(SHARED_PREFERENCES_SETTING, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = sPref.edit();
        ed.remove(tag);
        ed.apply();
    }

    private static void saveIntData(String tag, int code) {
        if (sPref == null) {
            sPref = App.getContext().getSharedPreferences(SHARED_PREFERENCES_SETTING, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(tag, code);
        ed.apply();
    }

    private static void saveLongData(String tag, long code) {
        if (sPref == null) {
            sPref = App.getContext().getSharedPreferences(SHARED_PREFERENCES_SETTING, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = sPref.edit();
        ed.putLong(tag, code);
        ed.apply();
    }

    /**
     * True once a token has been saved; removeToken or deleteAllData makes it false again.
     */
    public static boolean isAuthorized() {
        return !getData(USER_TOKEN).equals("");
    }

    public static String getToken() {
        return getData(USER_TOKEN);
    }

    public static void saveToken(String token) {
        saveData(USER_TOKEN, token);
    }

    public static void saveId(int id) {
        saveIntData(USER_ID, id);
    }

    public static int getUserId() {
        return getIntData(USER_ID);
    }

    private static int getIntData(String tag) {
        if (sPref == null) {
            sPref = App.getContext().getSharedPreferences(SHARED_PREFERENCES_SETTING, Context.MODE_PRIVATE);
        }
        // A missing int reads as 0, which getSex and the age getters replace with their defaults.
        return sPref.getInt(tag, 0);
    }

    private static long getLongData(String tag) {
        if (sPref == null) {
            sPref = App.getContext().getSharedPreferences(SHARED_PREFERENCES_SETTING, Context.MODE_PRIVATE);
        }
        return sPref.getLong(tag, 0);
    }

    /**
     * clear removes every key in the file, including token, id, language and filters.
     */
    public static void deleteAllData() {
        if (sPref == null) {
            sPref = App.getContext().getSharedPreferences(SHARED_PREFERENCES_SETTING, Context.MODE_PRIVATE);
        }
        sPref.edit().clear().apply();
    }

    public static void removeToken() {
        deleteData(USER_TOKEN);
    }

    public static void saveNearBy(boolean isSwitch) {
        // Besides saving, this shows a confirmation toast and sets User.NEED_NEW_REQUEST to true.
        // Toast needs a Looper thread, so call it from the main thread.
        Toast.makeText(App.getContext(), R.string.settings_saved, Toast.LENGTH_SHORT).show();
        User.NEED_NEW_REQUEST = true;

        saveBooleanData(NEAR_BY_ME, isSwitch);
    }

    public static boolean getNearBy() {
        return getBooleanData(NEAR_BY_ME);
    }

    private static void saveBooleanData(String tag, boolean isSwitch) {
        if (sPref == null) {
            sPref = App.getContext().getSharedPreferences(SHARED_PREFERENCES_SETTING, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = sPref.edit();
        ed.putBoolean(tag, isSwitch);
        ed.apply();
    }

    private static boolean getBooleanData(String tag) {
        if (sPref == null) {
            sPref = App.getContext().getSharedPreferences(SHARED_PREFERENCES_SETTING, Context.MODE_PRIVATE);
        }
        return sPref.getBoolean(tag, false);
    }

    public static void saveSex(int sex) {
        saveIntData(SEX, sex);
    }

    public static int getSex() {
        int value = getIntData(SEX);
        // A stored 0, or no value at all, reads as 2.
        return value == 0 ? 2 : value;
    }

    public static int getMinAge() {
        int value = getIntData(MIN_AGE);
        // A missing value reads as 18; setMinAge never stores less than 18.
        return value == 0 ? 18 : value;
    }

    public static int getMaxAge() {
        int value = getIntData(MAX_AGE);
        // A missing value reads as 40.
        return value == 0 ? 40 : value;
    }

    public static void setMaxAge(int age) {
        // Caps the value at 40, so 55 is saved as 40 and 30 as 30. A value of 0 is stored as 0 and
        // later reads back as 40.
        age = age > 40 ? 40 : age;
        saveIntData(MAX_AGE, age);

    }

    public static void setMinAge(int age) {
        // Raises the value to at least 18, so 16 is saved as 18 and 25 as 25.
        age = age < 18 ? 18 : age;
        saveIntData(MIN_AGE, age);
    }

    public static void removeId() {
        deleteData(USER_ID);
    }

    public static void saveLanguage(String language) {
        saveData(USER_LANGUAGE, language);
    }

    public static String getLanguage() {
        return getData(USER_LANGUAGE);
    }

    public static long getSpendTime() {
        // Returns 0 when no time was ever saved.
        long time = getLongData(SPEND_TIME);
        return time;
    }

    public static void saveSpendTime(long l) {
        saveLongData(SPEND_TIME, l);
    }

}
