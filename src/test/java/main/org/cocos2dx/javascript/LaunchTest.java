/*
 * Checks what a launch builds and decides: the game view under a splash image, the window's cutout
 * mode and the analytics channel. It also checks the offline dialog and when the SDKs start
 * relative to privacy consent. Finally it checks how App tells a return from the background apart
 * from a cold start.
 */
package main.org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.qq.e.comm.managers.GDTAdSdk;
import com.umeng.commonsdk.UMConfigure;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import prefs.SpUtil;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static ViewGroup gameFrame(AppActivity activity) {
        // The game frame is the first child of the content view, with the GL view as its own first
        // child.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void launchShowsGameViewUnderSplashThenHideSplashHidesIt() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(gameFrame(activity).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        // The splash is the last child, so it draws over the game view until hideSplash hides it
        // on the main thread.
        View splash = content.getChildAt(content.getChildCount() - 1);
        assertTrue(splash instanceof ImageView);
        assertEquals(View.VISIBLE, splash.getVisibility());
        // Short-edges mode lets the game draw into a display cutout.
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        assertEquals("qq", UMConfigure.getChannel());
        assertFalse(activity.isFinishing());

        AppActivity.hideSplash();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void offlineLaunchShowsDialogWhoseButtonCloses() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the launch treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("网络不可用"));
        // The dialog cannot be cancelled, so its button is the only way on, and pressing it
        // finishes the activity.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void consentStartsSdksNowAndAtNextLaunch() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        // No consent yet: the SDKs are not started, so the preloaded video fails.
        assertFalse(GDTAdSdk.isStarted());
        assertEquals(1, Scripts.sent().stream().filter(AppInfo.jsVideoAdFailedCallback::equals).count());

        // App.init starts the SDKs now. A preload after it adds no second failure, so the count
        // stays at 1.
        App.init();
        assertTrue(GDTAdSdk.isStarted());
        assertTrue(UMConfigure.isInitialized());
        AppActivity.yuLoadVideoAd();
        assertEquals(1, Scripts.sent().stream().filter(AppInfo.jsVideoAdFailedCallback::equals).count());

        // A new process on the same storage starts them from App.onCreate.
        Field initialized = App.class.getDeclaredField("sdkInitialized");
        initialized.setAccessible(true);
        // onCreate sets the flag again only because consent is kept as true under "sp_privacy" in
        // SpUtil's file.
        initialized.setBoolean(null, false);
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(initialized.getBoolean(null));
        assertEquals(true, SpUtil.get(RuntimeEnvironment.getApplication(), "sp_privacy", false));
    }

    @Test
    public void appTellsAReturnFromTheBackgroundFromAColdStart() {
        App app = (App) RuntimeEnvironment.getApplication();
        // Created and started but never stopped, so App has no stop time yet and does not report a
        // return.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).create().start();
        assertFalse(app.isReturningToApp());
        controller.resume().pause().stop();
        // A stop records a positive time, and the restart after it counts as a return to the app.
        assertTrue(app.getLastStopTime() > 0);
        controller.restart();
        assertTrue(app.isReturningToApp());
    }
}
