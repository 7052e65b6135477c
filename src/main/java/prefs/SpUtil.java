/*
 * Stores and reads single values in one private preferences file. It picks the typed getter or
 * putter from the runtime type of the value passed in. The class is abstract and all its methods
 * are static, so it is never instantiated.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values of the default's type kept in one preferences file.
 */
public abstract class SpUtil {

    private static SharedPreferences getPrefs(Context context) {
        // Every call reopens the same file by name; LaunchTest reads consent from it under
        // "sp_privacy".
        return context.getSharedPreferences("sp_util", Context.MODE_PRIVATE);
    }

    /**
     * Answers the stored value of defaultValue's type, or defaultValue when none is stored.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = getPrefs(context);
        // The default's type picks the getter: get(ctx, "sp_privacy", false) reads a boolean. If
        // the key holds another type, SharedPreferences throws ClassCastException.
        if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        }
        // A null default arrives here and returns null when the key is missing. A default of any
        // other type, such as a Double, fails this cast.
        return prefs.getString(key, (String) defaultValue);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Anything else is stored as its string form. A null value becomes the text "null",
            // and a Double can only be read back through a String default.
            editor.putString(key, String.valueOf(value));
        }
        // apply updates memory at once and writes to disk in the background, so a get that follows
        // already sees the value.
        editor.apply();
    }
}
