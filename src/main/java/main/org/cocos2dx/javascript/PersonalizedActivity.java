/*
 * Shows the personalised-ads choice as a single switch, keeps it in ConfigPrefs under one key, and
 * pushes the kept value to the ad SDK each time it changes. applyToAdSdk can also be called on its
 * own to replay the kept choice, for example at start-up.
 */
package main.org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Switch;

import com.qq.e.comm.managers.setting.GlobalSetting;

/**
 * More settings: one switch for personalised ads, kept with ConfigPrefs and handed to the ad SDK.
 */
public class PersonalizedActivity extends Activity {
    static final String KEY_PERSONALIZED = "personalized_ads";

    /**
     * Hands the kept choice to the ad SDK: state 0 allows personalised ads, 1 turns them off.
     */
    public static void applyToAdSdk(Context context) {
        // Nothing stored reads as true, so personalised ads stay on (state 0) until the switch is
        // turned off.
        GlobalSetting.setPersonalizedState(ConfigPrefs.getBoolean(context, KEY_PERSONALIZED, true) ? 0 : 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Switch personalized = new Switch(this);
        personalized.setText(R.string.personalized_switch);
        personalized.setChecked(ConfigPrefs.getBoolean(this, KEY_PERSONALIZED, true));
        personalized.setOnCheckedChangeListener((button, isChecked) -> {
            // The value is stored before applyToAdSdk runs, because that method reads it back from
            // ConfigPrefs rather than taking isChecked.
            ConfigPrefs.putBoolean(this, KEY_PERSONALIZED, isChecked);
            applyToAdSdk(this);
        });
        setContentView(personalized);
    }
}
