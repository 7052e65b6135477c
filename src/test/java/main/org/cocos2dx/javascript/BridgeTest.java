/*
 * Drives the static methods that the game calls on AppActivity. Each test checks what a call
 * leaves behind: returned values, started intents, dialogs, vibration length, toasts and scripts
 * sent to the game. Each test starts from a launched activity with the launch's queued work run
 * and its logs cleared. It idles the main looper whenever the work under test is posted rather
 * than run at once.
 */
package main.org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Collections;

import app.ads.ToastUtils;
import main.org.cocos2dx.javascript.privacy.PrivacyPolicyActivity;
import main.org.cocos2dx.javascript.privacy.TermsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    /**
     * The controller is kept so tests can drive pause, stop, restart and resume on the same
     * activity.
     */
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        // The launch's own scripts (the preload fails without consent) are not this test's.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowLog.clear();
    }

    private Intent nextStarted() {
        // Idles first, because activity starts are posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void deviceInfoAnswers() {
        // On the default test screen getXlarge answers -1; the 411 by 891 dp screen below answers
        // 1.
        assertEquals(-1, AppActivity.getXlarge());
        assertEquals("1.0.0", AppActivity.getVersion());
        assertEquals("小游戏", AppActivity.getAppName(activity));
        assertEquals("60", AppActivity.getRefreshRate());
        assertEquals("qq", AppActivity.getFlavor());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void longScreenIsXlarge() {
        assertEquals(1, AppActivity.getXlarge());
    }

    @Test
    public void vibrateLengthFollowsTheName() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // "chang" vibrates for 100 ms and "duan" for 50 ms; any other name is not covered here.
        AppActivity.playVibrate("chang");
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
        AppActivity.playVibrate("duan");
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void sendEmailOpensAChooserForAMailtoIntent() {
        AppActivity.sendEmail("");
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        // The subject is the app name, then "--", the flavor, "-", the version and "--bug".
        assertEquals("小游戏--qq-1.0.0--bug", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void backShowsExitDialogUnlessTheGameTookIt() {
        // With no game handler set, back opens the exit dialog; cancel closes it and keeps the
        // activity running.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // Once the game takes back, its callback name is sent with "()" appended, and no dialog
        // opens.
        AppActivity.setBackPressedOff("onBack");
        activity.onBackPressed();
        assertEquals(Collections.singletonList("onBack()"), Scripts.sent());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // setBackPressedOn brings the exit dialog back, sized to 0.8 of the screen width.
        AppActivity.setBackPressedOn();
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8),
                exit.getWindow().getAttributes().width);
        // Confirming finishes the activity and logs exactly one kill-process line under the
        // analytics tag.
        exit.findViewById(R.id.btn_confirm).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(1, Scripts.logs("MobclickAgent", "onKillProcess: AppActivity"));
    }

    /**
     * First checks that the intent targets the expected screen, then launches that screen and
     * reads its text through the ScrollView-then-TextView layout.
     */
    private static String documentShown(Class<? extends PrivacyPolicyActivity> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ViewGroup content = Robolectric.buildActivity(screen, intent).setup().get().findViewById(android.R.id.content);
        return ((TextView) ((ScrollView) content.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    @Test
    public void documentsOpenAndShowTheirText() {
        AppActivity.showPrivacy();
        assertEquals(activity.getString(R.string.privacy_text), documentShown(PrivacyPolicyActivity.class, nextStarted()));
        AppActivity.showTerms();
        assertEquals(activity.getString(R.string.terms_text), documentShown(TermsActivity.class, nextStarted()));
    }

    @Test
    public void ageTipShowsAndCloses() {
        AppActivity.showCADPA();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message comes from the age_tip_text resource; the positive button only dismisses.
        assertEquals(activity.getString(R.string.age_tip_text), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fiveStarOpensStoreAndCallsBackOnceOnReturn() {
        AppActivity.wuxingGood("onFiveStar");
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store is opened with a view intent on a market details address.
        assertEquals("market://details?id=com.tencent.tmgp.lzy.xgjt", store.getDataString());

        // Two full returns from the store still give one callback, so it is sent only on the first
        // return after wuxingGood.
        controller.pause().stop().restart().resume();
        controller.pause().stop().restart().resume();
        assertEquals(Collections.singletonList("onFiveStar()"), Scripts.sent());
    }

    @Test
    public void closeFuhuoSendsItsScript() {
        activity.closeFuhuo();
        // closeFuhuo sends the fixed script exactly once.
        assertEquals(Collections.singletonList(AppInfo.closeFuhuoJs), Scripts.sent());
    }

    @Test
    public void toastFromAnotherThreadShowsOnMainAndReplacesTheLastOne() throws Exception {
        // A toast asked for from a worker thread is posted to the main looper. The old toast stays
        // latest until the looper idles; then the new one replaces it and the old one is
        // cancelled.
        ToastUtils.showToast("first");
        Toast first = ShadowToast.getLatestToast();
        Thread worker = new Thread(() -> ToastUtils.showToast("second"));
        worker.start();
        worker.join();
        assertEquals("first", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("second", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(first).isCancelled());
    }
}
