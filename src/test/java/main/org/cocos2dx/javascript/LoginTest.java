/*
 * Checks AppActivity's sign-in and anti-addiction handling against YSDKApi, whose state persists
 * across launches: logins made, reports, listeners and the next login answer. That state and the
 * activity's static execute flag are reset before each test. Each launch builds the activity and
 * idles the main looper, so posted sign-in work finishes before anything is asserted.
 */
package main.org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private AppActivity activity;

    @Before
    public void reset() {
        YSDKApi.reset();
        // The flag is static, so without this it would carry over between tests.
        AppActivity.mAntiAddictExecuteState = false;
    }

    private void launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a notice with fixed content. In these tests ret 0 is handled, ret 1 is ignored, and
     * type 2 asks for a logout.
     */
    private static AntiAddictRet notice(int ret, int type, String title) {
        AntiAddictRet notice = new AntiAddictRet();
        notice.ret = ret;
        notice.type = type;
        notice.title = title;
        notice.content = "content";
        return notice;
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void onlineLaunchSignsInAndRetriesOnceWhenNotSignedIn() {
        launch();
        // WX, then one re-init after the "not signed in" answer, and no more.
        assertEquals(Arrays.asList(ePlatform.WX, ePlatform.WX), YSDKApi.getLogins());
        // The second attempt does not sign in either, and no third one follows.
        assertFalse(YSDKApi.isSignedIn());
    }

    @Test
    public void realNameDoneShowsDialogAndNextLaunchToasts() {
        // Answer (0, 0) means signed in with real name done: a dialog and a toast now, and a
        // different toast at the next launch.
        YSDKApi.setNextLoginAnswer(0, 0);
        launch();
        assertEquals("您已完成实名认证", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("已注册实名认证", ShadowToast.getTextOfLatestToast());

        launch();
        assertTrue(ShadowToast.showedToast("已完成实名认证"));
    }

    @Test
    public void flag2004LeadsToAGuestLogin() {
        // Flag 2004 in the login answer leads to a guest login.
        YSDKApi.setNextLoginAnswer(1, 2004);
        launch();
        assertTrue(YSDKApi.getLogins().contains(ePlatform.Guest));
    }

    @Test
    public void closedRealNameWindowOffersGuestLoginOrExit() {
        launch();
        // Closing the real-name window offers a choice: the positive button logs in as guest, and
        // the negative one, labelled exit, finishes the activity.
        YSDKApi.getAntiRegisterWindowCloseListener().onWindowClose();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(ePlatform.Guest, YSDKApi.getLogins().get(YSDKApi.getLogins().size() - 1));

        YSDKApi.getAntiRegisterWindowCloseListener().onWindowClose();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出应用", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void antiAddictionNoticesShowOneAtATime() {
        launch();
        AntiAddictRet first = notice(0, 1, "first");
        YSDKApi.getAntiAddictListener().onTimeLimitNotify(first);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("first", shadowOf(dialog).getTitle().toString());
        // The notice cannot be cancelled, so only its button closes it.
        assertFalse(shadowOf(dialog).isCancelable());

        // Dropped while the first one shows, and a notice with another ret is ignored.
        YSDKApi.getAntiAddictListener().onLoginLimitNotify(notice(0, 1, "second"));
        YSDKApi.getAntiAddictListener().onLoginLimitNotify(notice(1, 1, "other ret"));
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        // Only the notice that was shown is reported to the SDK.
        assertEquals(Arrays.asList(first), YSDKApi.getReports());

        // Once the first notice is confirmed, a new one shows again.
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        YSDKApi.getAntiAddictListener().onLoginLimitNotify(notice(0, 1, "third"));
        assertEquals("third", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void logoutNoticeLogsOutAndCloses() {
        YSDKApi.setNextLoginAnswer(0, 0);
        launch();
        // A type 2 notice: confirming it signs out, finishes the activity and clears the execute
        // flag.
        YSDKApi.getAntiAddictListener().onTimeLimitNotify(notice(0, 2, "logout"));
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertFalse(YSDKApi.isSignedIn());
        assertTrue(activity.isFinishing());
        assertFalse(AppActivity.mAntiAddictExecuteState);
    }

    @Test
    public void userLogoutLogsOutAndCloses() {
        YSDKApi.setNextLoginAnswer(0, 0);
        launch();
        // Logging out from the game signs out and finishes the activity the same way, with no
        // notice involved.
        AppActivity.userLogout();
        assertFalse(YSDKApi.isSignedIn());
        assertTrue(activity.isFinishing());
    }
}
