/*
 * Every read and write goes to one private preferences file, and each typed accessor puts a prefix
 * (b_, i_ or s_) in front of the caller's key. The many named methods are thin aliases for
 * getBoolean, getInt or getString and their matching put methods. Writes use apply, so the
 * in-memory value changes at once while the disk write happens asynchronously.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences. Each kind of value keeps its own key space,
 * so that a flag and a number saved under one name don't clash.
 */
public class PrefsHelper {

    private static final String PREFS_NAME = "pinyin_character";

    /**
     * Called again on every access; the platform caches and returns the same instance for a given
     * name, so this class holds no state of its own.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing key reads as false, so a stored false and a key never stored look the same
        // here; contains tells the two apart.
        return prefs(context).getBoolean("b_" + key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean("b_" + key, value).apply();
    }

    /**
     * Looks only in the boolean key space, so a key saved with putInt or putString reports false
     * here.
     */
    public static boolean contains(Context context, String key) {
        return prefs(context).contains("b_" + key);
    }

    public static boolean hasFlag(Context context, String key) {
        return getBoolean(context, key);
    }

    public static void putFlag(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void setFlag(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        // With key "score", the stored name is "i_score"; if no entry exists, defaultValue is
        // returned.
        return prefs(context).getInt("i_" + key, defaultValue);
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getIntOrDefault(Context context, String key, int defaultValue) {
        return getInt(context, key, defaultValue);
    }

    public static int getPrefInt(Context context, String key, int defaultValue) {
        return getInt(context, key, defaultValue);
    }

    public static int getScore(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getVipDays(Context context, String key, int defaultValue) {
        return getInt(context, key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt("i_" + key, value).apply();
    }

    public static void putVipDays(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static String getString(Context context, String key) {
        // Returns null when nothing has been stored under the key.
        return prefs(context).getString("s_" + key, null);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString("s_" + key, value).apply();
    }

    public static String getPreference(Context context, String key) {
        return getString(context, key);
    }

    public static void savePreference(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static String getUserToken(Context context, String key) {
        return getString(context, key);
    }

    public static void putUserToken(Context context, String key, String value) {
        putString(context, key, value);
    }
}
