// Stand-in for the Tencent YSDK login and anti-addiction SDK. The real SDK is not
// available here and its sign-in service is not rebuilt; only the members the game calls exist.
// Anti-addiction notices and the real-name window come from the service, so this
// stand-in never sends them; tests call the kept listeners themselves.
package com.tencent.ysdk.api;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.ArrayList;
import java.util.List;

public class YSDKApi {
    private static final int RET_NOT_SIGNED_IN = 1;

    private static UserListener userListener;
    private static AntiAddictListener antiAddictListener;
    private static AntiRegisterWindowCloseListener antiRegisterWindowCloseListener;
    private static final List<ePlatform> logins = new ArrayList<>();
    private static final List<AntiAddictRet> reports = new ArrayList<>();
    private static ePlatform signedInPlatform;
    private static Integer nextLoginRet;
    private static int nextLoginFlag;
    private static int initCount;
    private static int autoLoginCount;
    private static int lastRequestCode;
    private static int lastResultCode;
    private static Intent lastData;

    public static void init() {
        initCount++;
    }

    /**
     * This stub only counts the call and never tries a stored sign-in, so the user listener hears
     * nothing, unlike the real SDK.
     */
    public static void autoLogin() {
        autoLoginCount++;
    }

    /**
     * In this stub, a login without a preset answer always gets the not-signed-in result, posted
     * to the kept listener. The real SDK opens the platform's sign-in flow instead.
     */
    public static void login(ePlatform platform) {
        logins.add(platform);
        UserLoginRet result = new UserLoginRet();
        result.platform = platform;
        if (nextLoginRet != null) {
            result.ret = nextLoginRet;
            result.flag = nextLoginFlag;
            nextLoginRet = null;
            nextLoginFlag = 0;
        } else {
            result.ret = RET_NOT_SIGNED_IN;
            result.flag = 0;
        }
        result.msg = result.ret == 0 ? "signed in" : "not signed in";
        if (result.ret == 0) {
            signedInPlatform = platform;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (userListener != null) {
                userListener.OnLoginNotify(result);
            }
        });
    }

    public static void logout() {
        signedInPlatform = null;
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
        antiAddictListener = listener;
    }

    public static void setAntiRegisterWindowCloseListener(
            AntiRegisterWindowCloseListener listener) {
        antiRegisterWindowCloseListener = listener;
    }

    /**
     * This stub only records the report; the timestamp is dropped and nothing is sent.
     */
    public static void reportAntiAddictExecute(AntiAddictRet ret, long timestamp) {
        reports.add(ret);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        lastRequestCode = requestCode;
        lastResultCode = resultCode;
        lastData = data;
    }

    /** Test hook: the answer the next login() gives, used once. */
    public static void setNextLoginAnswer(int ret, int flag) {
        nextLoginRet = ret;
        nextLoginFlag = flag;
    }

    public static UserListener getUserListener() {
        return userListener;
    }

    public static AntiAddictListener getAntiAddictListener() {
        return antiAddictListener;
    }

    public static AntiRegisterWindowCloseListener getAntiRegisterWindowCloseListener() {
        return antiRegisterWindowCloseListener;
    }

    public static List<ePlatform> getLogins() {
        return logins;
    }

    public static List<AntiAddictRet> getReports() {
        return reports;
    }

    public static boolean isSignedIn() {
        return signedInPlatform != null;
    }

    /** Test hook: clears all kept state. */
    public static void reset() {
        userListener = null;
        antiAddictListener = null;
        antiRegisterWindowCloseListener = null;
        logins.clear();
        reports.clear();
        signedInPlatform = null;
        nextLoginRet = null;
        nextLoginFlag = 0;
        initCount = 0;
        autoLoginCount = 0;
        lastRequestCode = 0;
        lastResultCode = 0;
        lastData = null;
    }
}
