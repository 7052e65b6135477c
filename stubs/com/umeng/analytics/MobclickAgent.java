// Stand-in for the Umeng analytics/remote-config SDK. The real SDK is not
// available here and its service is not rebuilt; only the members the game calls exist.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Every method only writes to the Android log, unlike Umeng, which records events and sessions for
 * upload.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent: " + eventId);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume: " + name(context));
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause: " + name(context));
    }

    public static void onKillProcess(Context context) {
        Log.i(TAG, "onKillProcess: " + name(context));
    }

    private static String name(Context context) {
        return context == null ? "null" : context.getClass().getSimpleName();
    }
}
