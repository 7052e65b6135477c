/*
 * Stores and reads boolean flags in the app-private shared preferences file named "config",
 * opening it through the given context on every call.
 */
package main.org.cocos2dx.javascript;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class ConfigPrefs {

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean val) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean(key, val);
        // apply saves to disk in the background, but a later getBoolean in the same process
        // already sees the new value.
        editor.apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultVal) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getBoolean(key, defaultVal);
    }
}
