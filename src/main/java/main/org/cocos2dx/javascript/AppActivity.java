/*
 * Hosts a Cocos2d-x game in an Android activity and offers public static entry points that show
 * ads, vibrate, open the store, terms, privacy and settings pages, read remote config and report
 * analytics events. Several entry points take a callback name as a String. onCreate stores the
 * instance in the static fields app and sCocos2dxActivity, covers the game with a splash image and
 * prepares the reward video. It then either starts the YSDKApi login and anti-addiction flow or,
 * with no network, shows a blocking dialog that finishes the activity. Most static helpers post
 * their work to the UI thread through app, while calls back into the game run on the GL thread
 * through Cocos2dxJavascriptJavaBridge.evalString. Lifecycle callbacks are forwarded to
 * SdkWrapper, and pause and resume also go to MobclickAgent.
 */
package main.org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;
import com.umeng.analytics.MobclickAgent;
import com.umeng.cconfig.UMRemoteConfig;

import main.org.cocos2dx.javascript.ad.RewardVideoLoader;
import main.org.cocos2dx.javascript.ad.UnifiedInterstitialAdHelper;
import main.org.cocos2dx.javascript.privacy.PrivacyPolicyActivity;
import main.org.cocos2dx.javascript.privacy.TermsActivity;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import app.ads.ExpressAdDemo;
import app.ads.NativeExpressBannerDemo;
import app.ads.UnifiedBannerHelper;
import prefs.SpUtil;

public class AppActivity extends Cocos2dxActivity {

    private static final String TAG = AppActivity.class.getSimpleName() + "DEV1108";
    /**
     * Set in onCreate only after the task-root check passes; every static helper that dereferences
     * it depends on that having run.
     */
    private static AppActivity app;
    /**
     * Holds the same instance as app; showSplash, hideSplash, umEvent and yuLoadVideoAd use it.
     */
    private static Cocos2dxActivity sCocos2dxActivity;
    /**
     * Null until showSplash creates it, which is why hideSplash checks it before hiding.
     */
    private static ImageView sSplashBgImageView = null;


    public static String VIDEO_FLAG="";

    /**
     * The ad helpers are created once when the class loads and are shared by every call; the
     * static entry points below drive them and pass app when loading.
     */
    private static UnifiedInterstitialAdHelper mUnifiedInterstitialAdHelper =
            new UnifiedInterstitialAdHelper();

    private static NativeExpressBannerDemo mNativeExpressBannerDemo =
            new NativeExpressBannerDemo();

    private static ExpressAdDemo mExpressAdDemo =
            new ExpressAdDemo();

    /**
     * A second ExpressAdDemo kept apart from mExpressAdDemo; showBottomNativeAd is the only shown
     * code that loads it.
     */
    private static ExpressAdDemo mExpressAdDemoBottom =
            new ExpressAdDemo();


    /**
     * yuLoadVideoAd initialises it from onCreate, and loadVideo later calls show() on it.
     */
    private static RewardVideoLoader mRewardVideoLoader =
            new RewardVideoLoader();
    private static UnifiedBannerHelper mUnifiedBannerHelper = new UnifiedBannerHelper();
    /**
     * Name of the game function that wuxingGood stores and onResume evaluates as name + "()".
     */
    public static String wuxingCallFunc="";
    /**
     * Guard for executeInstruction: true while an anti-addiction dialog is on screen, reset by
     * that dialog's button through changeExecuteState.
     */
    public static boolean mAntiAddictExecuteState = false;
    public static AgeTipView mCadpa = new AgeTipView();
    /**
     * True means the back key opens the exit dialog; false routes it to the game function held in
     * AppInfo.backCallback.
     */
    public static boolean isBack = true;
    /**
     * Makes the re-run of initYSDK on a login result of 1 happen at most once for this instance.
     */
    private boolean islogin = false;
    private boolean isUser = false;
    private int num = 0;
    private DialogHelper mDialogMgr = new DialogHelper();

    /**
     * Called from the anti-addiction dialog buttons to release the guard so the next instruction
     * can be shown.
     */
    private static void changeExecuteState(boolean state) {
        mAntiAddictExecuteState = state;
    }

    /**
     * Shows a non-cancelable dialog for an anti-addiction instruction chosen by ret.type. Type 1
     * only releases the guard when tapped, while type 2 also calls userLogout, which logs out and
     * finishes the activity. While a dialog is up, further instructions of either type are
     * dropped, not queued, and any other type is ignored. Each dialog that is shown is reported to
     * YSDKApi.reportAntiAddictExecute with the current time.
     */
    public static void executeInstruction(AntiAddictRet ret) {
        int code = ret.modal;
        Log.d(TAG, ret.type + "----ret.type");
        switch (ret.type) {
            case 1:
                // Check and set together: a second notification arriving before the button is
                // tapped finds the flag true and shows nothing.
                if (!mAntiAddictExecuteState) {
                    mAntiAddictExecuteState = true;
                    AlertDialog.Builder builder = new AlertDialog.Builder(app);
                    builder.setTitle(ret.title);
                    builder.setMessage(ret.content);
                    builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            changeExecuteState(false);
                        }
                    });
                    // With cancel disabled, the button is the way out, so the guard is cleared by
                    // its handler and not left set by a back-key cancel.
                    builder.setCancelable(false);
                    builder.show();
                    // The report is sent right after the dialog is shown, not when the user taps
                    // the button.
                    YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis());
                }
                break;
            case 2:
                if (!mAntiAddictExecuteState) {
                    mAntiAddictExecuteState = true;
                    AlertDialog.Builder builder = new AlertDialog.Builder(app);
                    builder.setTitle(ret.title);
                    builder.setMessage(ret.content);
                    builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // finish() does not stop this handler, so the guard is still cleared
                            // after the logout.
                            userLogout();//游戏注销
                            changeExecuteState(false);
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();
                    YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis());
                }
                break;
            default:
                break;
        }

    }

    /**
     * Returns the raw remote-config string for the "isShowOtherModules" key without parsing;
     * interpreting it is left to the caller.
     */
    public static String UMONLINE() {
        String isUMOnline = UMRemoteConfig.getInstance().getConfigValue("isShowOtherModules");
        Log.d(TAG, "isShowOtherModules---" + isUMOnline);
        return isUMOnline;
    }

    /**
     * The argument is ignored; the banner helper is attached on the UI thread because it adds
     * views to the activity.
     */
    public static void banner(String a) {
        Log.i(TAG, "show-bannerAd");


        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mUnifiedBannerHelper.attachToActivity(app);

            }
        });

    }

    /**
     * Returns the application label, falls back to the package name when the label is null, and
     * returns null if the package lookup fails.
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            if (applicationInfo != null) {
                CharSequence charSequence = packageManager.getApplicationLabel(applicationInfo);
                return (charSequence != null) ? charSequence.toString() : context.getPackageName();
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    // Returns 1 when the screen's long/short side ratio exceeds 1.9, otherwise -1.
    public static int getXlarge() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        float ratio;
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        Log.d(TAG, "isWideScreen: " + width + "height;;" + height);
        // The ratio is taken as long side over short side, so orientation does not matter:
        // 1080x2340 gives 2.17 and returns 1, while 1080x1920 gives 1.78 and returns -1.
        ratio = width > height ? (float) width / height : (float) height / width;

        return ratio > 1.9f ? 1 : -1;
    }

    /**
     * Reads versionName from this package's PackageInfo and returns the string "1" when the lookup
     * throws.
     */
    public static String getVersion() {
        String versionName;
        try {
            PackageManager pm = app.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(app.getPackageName(), 0);
            versionName = pi.versionName;
            Log.d("AppVersion", "Version: " + versionName);
            return versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "1";
    }

    /**
     * A fixed value, also used in the subject line built by sendEmail.
     */
    public static String getFlavor() {
        Log.i(TAG, " Flavor is qq");
        return "qq";
    }

    public static String getRefreshRate() {
        WindowManager windowManager = app.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // The float rate is truncated, not rounded, so 59.94 Hz becomes "59" and 120.0 becomes
        // "120".
        int rate = (int) display.getRefreshRate();
        String str = Integer.toString(rate);
        Log.d(TAG, "str=------" + str);
        return str;
    }

    /**
     * Returns the raw remote-config string for the "isFestival" key, logged but unchanged.
     */
    public static String isFestival() {
        String isFestival = UMRemoteConfig.getInstance().getConfigValue("isFestival");
        Log.d(TAG, "isFestival---" + isFestival);
        return isFestival;
    }

    /**
     * The argument is ignored; the interstitial is reached through showNativeAd on the UI thread.
     */
    public static void loadCp(String a) {
        Log.d(TAG, "插屏");
        String isad = UMRemoteConfig.getInstance().getConfigValue("isAd");
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showNativeAd("");

            }
        });
    }

    public static void loadNativeAd() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNativeExpressBannerDemo.loadAd(app);
            }
        });
    }

    /**
     * The callback name is stored in AppInfo.videoCallback first, and then show() runs on the
     * caller's thread, unlike most helpers here, which post to the UI thread.
     */
    public static void loadVideo(String callFunc) {
        Log.d(TAG, "激励视频---" + callFunc);
        AppInfo.videoCallback = callFunc;
        mRewardVideoLoader.show();

    }

    /**
     * type must not be null. "chang" vibrates for 100 ms and any other value for 50 ms.
     */
    public static void playVibrate(String type) {
        Log.d(TAG, type);

        if (type.equals("chang")) {
            Vibrator vibrator = (Vibrator) app.getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(100);
        } else {
            Vibrator vibrator = (Vibrator) app.getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(50);
        }

    }

    /**
     * Builds a SENDTO mail intent whose subject joins app name, flavor and version, for example
     * "Game--qq-2.0--bug". The argument is ignored. A device with no handler gets a short toast
     * instead of an exception.
     */
    public static void sendEmail(String a) {


        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("support@feedback.example"));
        // setData replaces the URI given to the constructor, so the intent carries a bare
        // "mailto:" and only mail handlers match it.
        emailIntent.setData(Uri.parse("mailto:"));

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getAppName(app) + "--" + getFlavor() + "-" + getVersion() + "--bug");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "您有什么问题可以发送邮件到这个邮箱：" + "\n\n长按可复制邮箱地址：" + "\n\n" + "support@feedback.example" + "\n\n问题描述：");
        Log.d(TAG, "sendEmail: ");
        try {
            app.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(app, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * After this call onBackPressed evaluates callFunc + "()" on the GL thread instead of opening
     * the exit dialog, until setBackPressedOn runs.
     */
    public static void setBackPressedOff(String callFunc) {
        isBack = false;
        AppInfo.backCallback = callFunc;
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * AppInfo.backCallback is left as it is, but it is not read while isBack is true.
     */
    public static void setBackPressedOn() {
        isBack = true;
    }

    /**
     * The argument is ignored; it loads the separate bottom express-ad instance on the UI thread.
     */
    public static void showBottomNativeAd(String a) {

        Log.d(TAG, "showNativeAd");
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mExpressAdDemoBottom.loadAd(app);
            }
        });

    }

    /**
     * The argument is ignored; it loads the interstitial helper on the UI thread, the same helper
     * that loadCp and yuLoadInterstitialAd reach.
     */
    public static void showNativeAd(String a) {
        Log.d(TAG, "showNativeAd");
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mUnifiedInterstitialAdHelper.loadAd(app);
            }
        });

    }

    /**
     * Non-cancelable confirmation shown by OnLoginNotify when login returns 0; its button only
     * dismisses it.
     */
    private static void showRenZhenEnd() {
        new AlertDialog.Builder(app, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setCancelable(false)
                .setTitle("温馨提示")
                .setMessage("您已完成实名认证")
                .setPositiveButton("进入游戏", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();


                    }
                })
                .create()
                .show();
    }

    /**
     * Uses sCocos2dxActivity, so it must run after onCreate has assigned that field, as it does
     * there.
     */
    private static void showSplash() {
        sSplashBgImageView = new ImageView(sCocos2dxActivity);
        sSplashBgImageView.setImageResource(R.drawable.splash_bg);
        sSplashBgImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The splash image covers the whole content area, on top of the views already added.
        sCocos2dxActivity.addContentView(sSplashBgImageView, new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));

    }

    /**
     * Shows the AgeTipView held in mCadpa, on the UI thread.
     */
    public static void showCADPA() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCadpa.show(app);
            }
        });
    }

    public static void showKp() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * Starts TermsActivity from the UI thread.
     */
    public static void showTerms() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(app, TermsActivity.class);
                app.startActivity(intent);
            }
        });

    }

    /**
     * Starts PrivacyPolicyActivity from the UI thread.
     */
    public static void showPrivacy() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {


                Intent intent = new Intent(app, PrivacyPolicyActivity.class);
                app.startActivity(intent);

            }
        });

    }

    /**
     * Reports the named event through MobclickAgent using the Cocos2dx context; eventName is
     * captured by the runnable, so it must not be reassigned.
     */
    public static void umEvent(String eventName) {

        sCocos2dxActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Context context = Cocos2dxActivity.getContext();
                MobclickAgent.onEvent(context, eventName);
                Log.d(TAG, "umEvent: " + eventName);
            }
        });
    }

    /**
     * Logs out through YSDKApi and then finishes the activity; the type-2 anti-addiction dialog
     * calls it.
     */
    public static void userLogout() {
        YSDKApi.logout();
        app.finish();
    }

    /**
     * Stores the callback and opens the store page. When the user comes back, onResume sees the
     * pending flag and runs the callback once.
     */
    public static void wuxingGood(String callFunc) {
        wuxingCallFunc=callFunc;
        // The flag is set before the store activity starts, so the first onResume after returning
        // finds it.
        AppInfo.wuxingPending=true;
        Log.d(TAG,"五星好评的回调"+wuxingCallFunc);
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Uri uri = Uri.parse("market://details?id=com.tencent.tmgp.lzy.xgjt");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                app.startActivity(intent);
            }
        });



    }
    /**
     * Starts PersonalizedActivity from the UI thread.
     */
    public static void gengduoSeting() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(app, PersonalizedActivity.class);

                app.startActivity(intent);
            }
        });


    }
    /**
     * Loads the same interstitial helper as showNativeAd, without the log line.
     */
    public static void yuLoadInterstitialAd() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {


                mUnifiedInterstitialAdHelper.loadAd(app);

            }
        });

    }

    /**
     * Passes the activity twice, as app and as sCocos2dxActivity, which are the same object;
     * onCreate calls this after setting both.
     */
    public static void yuLoadVideoAd() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mRewardVideoLoader.init(app, sCocos2dxActivity);

            }
        });

    }

    public static void hideNativeAd(String a) {

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });

    }

    /**
     * GONE removes the splash from layout while keeping it attached; the null check covers a call
     * made before showSplash.
     */
    public static void hideSplash() {

        sCocos2dxActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sSplashBgImageView != null) {
                    sSplashBgImageView.setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * Evaluates the script string held in AppInfo.closeFuhuoJs on the GL thread, where the game's
     * script engine runs.
     */
    public void closeFuhuo() {
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(AppInfo.closeFuhuoJs);

            }
        });
    }


    /**
     * Sets the hardware-acceleration flag on this activity's window; onCreate calls it before
     * adding the splash view.
     */
    protected void enableHardwareAcceleration() {
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // YSDKApi sees the result first, then the base activity, then SdkWrapper.
        YSDKApi.onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
        SdkWrapper.getInstance().onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public void onBackPressed() {
        Log.d("dev", "按返回键了");
        if (isBack) {
            showExitDialog();
        } else {
            // The game has taken the back key: its callback runs instead of the dialog.
            callGameFunction(AppInfo.backCallback);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // SdkWrapper is notified before the base class handles the change.
        SdkWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 28 and later, short-edges mode lets content extend into a display cutout; it is
        // set before super.onCreate builds the views.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        super.onCreate(savedInstanceState);
        // On this path only the base Cocos2d-x setup has run, and none of the SDK, splash or login
        // steps below happen.
        if (!isTaskRoot()) {
            return;
        }
        SdkWrapper.getInstance().init(this);

        // Both static references must be set before showSplash and yuLoadVideoAd, which read them.
        app = this;
        sCocos2dxActivity = this;
        enableHardwareAcceleration();
        // Covers the game view until the game calls hideSplash().
        showSplash();
        yuLoadVideoAd();
        // Login starts only when a connected network is present; otherwise a non-cancelable dialog
        // finishes the activity when confirmed.
        if (isNetwork()) {
            Log.d("DEV--Network", "网络可用");
            wxLogin();


        } else {
            Log.d("DEV--Network", "网络不可用");

            new AlertDialog.Builder(app, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                    .setCancelable(false)
                    .setTitle("温馨提示")
                    .setMessage("网络不可用，无法接入防沉迷系统，请打开网络，重新进入。")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            app.finish();

                        }
                    })
                    .create()
                    .show();

        }
        // This local Boolean, separate from the islogin field, reads the flag that OnLoginNotify
        // saves on a result of 0, and shows a toast on a later start.
        Boolean islogin = (Boolean) SpUtil.get(this, "SP_ISLOGIN", false);
        if (islogin) {
            Toast.makeText(App.getContext(), "已完成实名认证", Toast.LENGTH_LONG).show();
        }


    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView cocos2dxGLSurfaceView = new Cocos2dxGLSurfaceView(this);
        // The arguments are red, green, blue, alpha, depth and stencil sizes: an RGB565 surface
        // with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        cocos2dxGLSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        // SdkWrapper receives the surface view before it is returned to the base class.
        SdkWrapper.getInstance().setGLSurfaceView(cocos2dxGLSurfaceView, this);

        return cocos2dxGLSurfaceView;


    }

    @Override
    protected void onDestroy() {
        // SdkWrapper is torn down after the base class.
        super.onDestroy();
        SdkWrapper.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        SdkWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SdkWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SdkWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onStart() {
        // Start-type callbacks notify SdkWrapper before super, and stop-type callbacks after
        // super.
        SdkWrapper.getInstance().onStart();
        super.onStart();
    }

    @Override
    protected void onStop() {

        super.onStop();
        SdkWrapper.getInstance().onStop();
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Pause and resume are paired for MobclickAgent session tracking.
        MobclickAgent.onPause(this);
        SdkWrapper.getInstance().onPause();
    }

    public void showPasue() {

    }

    @Override
    protected void onResume() {

        super.onResume();

        MobclickAgent.onResume(this);
        SdkWrapper.getInstance().onResume();
        // Back from the store page that wuxingGood opened: the game's callback runs once.
        if (AppInfo.wuxingPending) {
            AppInfo.wuxingPending = false;
            callGameFunction(wuxingCallFunc);
        }
    }

    /**
     * Runs a global function of the game's script, named by the game, on the GL thread.
     */
    private void callGameFunction(String name) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(name + "()");
            }
        });
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        SdkWrapper.getInstance().onRestart();
    }

    /**
     * Inflates the exit layout through DialogHelper with a ratio of 0.8. Confirm dismisses,
     * notifies MobclickAgent and finishes the activity, while cancel only dismisses.
     */
    public void showExitDialog() {

        Dialog dialog = mDialogMgr.createDialog(this, R.layout.dialog_exit, 0.8);

        Button cancel = dialog.findViewById(R.id.btn_cancel);
        Button confirm = dialog.findViewById(R.id.btn_confirm);

        confirm.setOnClickListener(view -> {
            dialog.dismiss();
            // Lets MobclickAgent record the session end before the activity finishes.
            MobclickAgent.onKillProcess(this);
            finish();
        });
        cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
    }

    private boolean isNetwork() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline here.
        NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Only delegates to initYSDK.
     */
    public void wxLogin() {
        initYSDK();


    }

    /**
     * Starts a guest login; OnLoginNotify calls it when the result flag is 2004.
     */
    private void runWxLoginSuccess() {
        YSDKApi.login(ePlatform.Guest);

    }

    /**
     * Initialises YSDKApi, requests a WX login and an auto login, then registers the user,
     * registration-window-close and anti-addiction listeners. Calling it again repeats all of
     * these steps and replaces the listeners.
     */
    private void initYSDK() {
        YSDKApi.init();
        YSDKApi.login(ePlatform.WX);

        Log.d(TAG, "initYSDK: ");
        YSDKApi.autoLogin();
        YSDKApi.setUserListener(new UserListener() {
            @Override
            public void OnLoginNotify(UserLoginRet ret) {
                Log.d(TAG, "888----" + ret + "----------" + ret.ret);

                // A first result of 1 sets islogin and re-runs initYSDK, and a later result of 1
                // does nothing because islogin is already true.
                if (ret.ret == 1 && !islogin) {
                    islogin = true;
                    initYSDK();
                }
                // A result of 0 saves SP_ISLOGIN for later starts, then shows the confirmation
                // dialog and a toast.
                if (ret.ret == 0) {
                    isUser = true;
                    SpUtil.put(app, "SP_ISLOGIN", true);
                    showRenZhenEnd();
                    Toast.makeText(app, "已注册实名认证", Toast.LENGTH_SHORT).show();
                }
                if (ret.flag == 2004) {
                    runWxLoginSuccess();
                    Log.d(TAG, "OnLoginNotify: 登录成功");
                }
            }

            @Override
            public void OnRelationNotify(UserRelationRet ret) {
                Log.d(TAG, "999OnRelationNotify" + ret);

            }

            @Override
            public void OnWakeupNotify(WakeupRet ret) {
                Log.d(TAG, "999" + ret);
            }
        });
        YSDKApi.setAntiRegisterWindowCloseListener(new AntiRegisterWindowCloseListener() {
            @Override
            public void onWindowClose() {


                // Non-cancelable choice after the registration window closes: one button retries a
                // guest login when the network is up, and the other finishes the activity.
                new AlertDialog.Builder(app, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                        .setCancelable(false)
                        .setTitle("温馨提示")
                        .setMessage("根据国家防沉迷通知的相关要求和最新强化的防沉迷策略，所有用户必须使用真实有效身份信息进行实名认证，建议您完成实名认证再登录进行游戏。")
                        .setPositiveButton("实名认证", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                if (isNetwork()) {
                                    YSDKApi.login(ePlatform.Guest);

                                } else {
                                    Log.d("DEV--Network", "网络不可用");

                                    new AlertDialog.Builder(app, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                                            .setCancelable(false)
                                            .setTitle("温馨提示")
                                            .setMessage("网络不可用，无法接入防沉迷系统，请打开网络，重新进入。")
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    dialog.dismiss();
                                                    app.finish();

                                                }
                                            })
                                            .create()
                                            .show();
                                }
                                // Dismisses this dialog whichever branch ran; the offline dialog
                                // above is a separate dialog that remains on screen.
                                dialog.dismiss();

                            }
                        })
                        .setNegativeButton("退出应用", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                app.finish();
                                dialog.dismiss();

                            }
                        })
                        .create()
                        .show();
            }
        });
        // Both login-limit and time-limit notices pass only results of 0 to executeInstruction, so
        // they share its one-dialog guard.
        YSDKApi.setAntiAddictListener(new AntiAddictListener() {
            @Override
            public void onLoginLimitNotify(AntiAddictRet ret) {
                Log.d(TAG, "onLoginLimitNotify: -------------?>");
                if (ret.ret == 0) {
                    executeInstruction(ret);
                }
            }

            @Override
            public void onTimeLimitNotify(AntiAddictRet ret) {
                if (ret.ret == 0)
                    executeInstruction(ret);
                Log.d(TAG, "onTimeLimitNotify: -------------?>");

            }
        });
    }
}
