/*
 * Robolectric tests of the settings side of the game activity. They cover remote-config answers
 * before and after a fetch, analytics events and life-cycle calls as they appear in the log, and
 * the personalised-ads switch screen that gengduoSeting opens. Results are checked only through
 * the static calls the game makes and the ad SDK's GlobalSetting.
 */
package main.org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Switch;

import com.qq.e.comm.managers.setting.GlobalSetting;
import com.umeng.cconfig.UMRemoteConfig;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Builds a new PersonalizedActivity from the intent and casts the first child of its content
     * frame to Switch, so the screen must put its Switch first. Each call makes a separate screen,
     * which is how the last test checks that the choice outlives the screen that made it.
     */
    private static Switch personalizedSwitch(Intent intent) {
        PersonalizedActivity screen = Robolectric.buildActivity(PersonalizedActivity.class, intent).setup().get();
        return (Switch) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void remoteConfigAnswersDefaultsThenTheFetchedConfig() {
        App.init();
        Robolectric.buildActivity(AppActivity.class).setup();
        // Before any fetch, both values must come back as the default "0".
        assertEquals("0", AppActivity.UMONLINE());
        assertEquals("0", AppActivity.isFestival());

        // Hands the config a fetched map holding only isFestival=1. The next assertion passes only
        // if isFestival reads the config on every call rather than keeping the value it saw first.
        UMRemoteConfig.getInstance().deliverFetchedConfig(Collections.singletonMap("isFestival", "1"));
        assertEquals("1", AppActivity.isFestival());
    }

    @Test
    public void umEventAndLifeCycleReachAnalytics() {
        // setup() followed by pause() must log exactly one onResume and one onPause for
        // AppActivity, so a count of 2 would show a call that reached analytics twice.
        Robolectric.buildActivity(AppActivity.class).setup().pause();
        AppActivity.umEvent("level_up");
        assertEquals(1, Scripts.logs("MobclickAgent", "onEvent: level_up"));
        assertEquals(1, Scripts.logs("MobclickAgent", "onResume: AppActivity"));
        assertEquals(1, Scripts.logs("MobclickAgent", "onPause: AppActivity"));
    }

    @Test
    public void personalizedAdsSwitchIsKeptAndReachesTheAdSdk() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        AppActivity.gengduoSeting();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalizedActivity.class.getName(), intent.getComponent().getClassName());

        Switch personalized = personalizedSwitch(intent);
        assertTrue(personalized.isChecked());
        // Turning the switch off must reach the ad SDK as state 1 (off, per GlobalSetting). It
        // must also be stored, because a second screen built from the same intent has to start
        // unchecked.
        personalized.setChecked(false);
        assertEquals(1, GlobalSetting.getPersonalizedState());
        assertFalse(personalizedSwitch(intent).isChecked());
    }
}
