/*
 * Sets up the process-wide application object and starts an ad SDK and Umeng analytics and remote
 * config only after the player has agreed to the privacy terms. Consent is stored under
 * "sp_privacy": onCreate reads it and starts the SDKs at once when true, while init() stores it
 * and starts them on a first agreement. A lifecycle callback counts started activities to note
 * when the app went to the background and whether it is coming back to the foreground. The static
 * application field is set in onCreate, so initSdks, init and getContext need onCreate to have run
 * first.
 */
package main.org.cocos2dx.javascript;

import prefs.SpUtil;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.umeng.cconfig.RemoteConfigSettings;
import com.umeng.cconfig.UMRemoteConfig;
import com.umeng.cconfig.listener.OnConfigStatusChangedListener;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import hook.ContextHook;

import config.RemoteConfigDefaults;

public class App extends Application {

    private static Application application;
    /**
     * Set before any SDK call, so any later call to initSdks returns at once, even if an SDK call
     * below throws.
     */
    private static volatile boolean sdkInitialized = false;
    private int launchCount = 0;
    private boolean firstResume = true;
    /**
     * Goes up in onActivityStarted and down in onActivityStopped, so it holds the number of
     * activities now visible.
     */
    private int startedActivityCount = 0;
    /**
     * Starts at 0, so until the app first goes to the background isBackgroundTimeout sees a huge
     * gap and returns true.
     */
    private long lastStopTime = 0;
    private boolean appActivityStarted = false;
    private boolean initEnabled = true;

    public static void initSdks() {
        if (sdkInitialized)
            return;
        sdkInitialized = true;
        Map<String, Boolean> map = new HashMap<>();
        map.put("mac_address", false);
        map.put("android_id", true);
        GlobalSetting.setAgreeReadPrivacyInfo(map);
        // The same map, now with three entries, is passed on a second time.
        map.put("soate", true);
        GlobalSetting.setConvOptimizeInfo(map);
        PersonalizedActivity.applyToAdSdk(application);
        GDTAdSdk.initWithoutStart(application, AppInfo.appId);
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartFailed(Exception e) {
                Log.e("XYZgdt onStartFailed:", e.toString());
            }

            @Override
            public void onStartSuccess() {
                Log.d("appTAGXYZ", "onStartSuccess: ");
            }
        });
        UMRemoteConfig.getInstance().setConfigSettings(new RemoteConfigSettings.Builder().setAutoUpdateModeEnabled(true).build());
        UMConfigure.setLogEnabled(true);
        UMRemoteConfig.getInstance().setConfigSettings(new RemoteConfigSettings.Builder().setAutoUpdateModeEnabled(false).build());
        UMRemoteConfig.getInstance().setDefaults(RemoteConfigDefaults.values);
        // When new config values arrive they are activated right away, so reads see them in this
        // session rather than only after a later activation.
        UMRemoteConfig.getInstance().setOnNewConfigfecthed(new OnConfigStatusChangedListener() {
            @Override
            public void onFetchComplete() {
                UMRemoteConfig.getInstance().activeFetchConfig();
                Log.i("XYZ", "qq um激活配置");
            }

            @Override
            public void onActiveComplete() {
            }
        });
        // Full Umeng init runs last, after remote config defaults and the listener are in place;
        // preInit in onCreate ran before consent.
        UMConfigure.init(application, AppInfo.appKey, AppInfo.platform, 2, null);
    }

    private void disableHiddenApiWarning() {
        // Marks the hidden API warning as already shown on the current ActivityThread
        try {
            Class<?> clazz = Class.forName("android.app.ActivityThread");
            Method activityThreadMethod = clazz.getDeclaredMethod("currentActivityThread");
            activityThreadMethod.setAccessible(true);
            Object activityThread = activityThreadMethod.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ContextHook.attach(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before initSdks, which passes this field to every SDK.
        application = this;
        UMConfigure.preInit(this, AppInfo.appKey, "qq");
        try {
            // Defaults to false, so a fresh install waits for init(); the instanceof check skips a
            // stored value that is not a Boolean.
            Object launchObj = SpUtil.get(application, "sp_privacy", Boolean.FALSE);
            if (launchObj instanceof Boolean && (Boolean) launchObj) {
                initSdks();
            }
        } catch (Throwable t) {
            // Startup goes on without the SDKs; since the flag is already set, a later init() does
            // not try again.
            Log.e("appTAGXYZ", "auto init failed", t);
        }

        disableHiddenApiWarning();
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public static void init() {
        // The player's consent is kept, so the next launch starts the SDKs at once.
        SpUtil.put(application, "sp_privacy", true);
        initSdks();
    }

    /**
     * True when more than 3000 ms have passed since the last time all activities stopped, e.g. a
     * stop at 10000 and a check at 14000 gives 4000, so true.
     */
    private boolean isBackgroundTimeout() {
        return (System.currentTimeMillis() - getLastStopTime()) > 3000;
    }

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivityCount++;
            // Records once that an AppActivity has started, which isReturningToApp requires.
            if (!appActivityStarted && activity instanceof AppActivity) {
                appActivityStarted = true;
            }

            if (isReturningToApp()) {
                isBackgroundTimeout();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (firstResume) {
                firstResume = false;
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivityCount--;
            // Only the stop that leaves no visible activity stamps the time, so switching between
            // the app's own activities does not.
            if (startedActivityCount == 0) {
                lastStopTime = System.currentTimeMillis();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
};

    public static Context getContext() {
        return getApplication().getApplicationContext();
    }

    public static Application getApplication() {
        return application;
    }

    public long getLastStopTime() {
        return lastStopTime;
    }

    /**
     * True when the one visible activity was just started, at least one resume has happened and an
     * AppActivity has started before; the first launch fails the resume test, since firstResume is
     * still true when onActivityStarted runs.
     */
    public boolean isReturningToApp() {
        return (1 == startedActivityCount && !firstResume && appActivityStarted);
    }
    
}
