// Stand-in for the Tencent ad network (GDT) SDK, which is not available here.
// It serves no real ads; it only lets the project's code run.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    private static Context context;
    private static String appId;
    private static boolean started;

    public static void initWithoutStart(Context context, String appId) {
        GDTAdSdk.context = context;
        GDTAdSdk.appId = appId;
    }

    /**
     * In this stub, start always succeeds at once, even without initWithoutStart, and
     * onStartFailed is never called.
     */
    public static void start(OnStartListener listener) {
        started = true;
        if (listener != null) {
            listener.onStartSuccess();
        }
    }

    public static boolean isStarted() {
        return started;
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }
}
