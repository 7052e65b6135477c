/*
 * Shows the age notice as an alert dialog built from string resources. Its one button has no
 * listener, so tapping it only dismisses the dialog.
 */
package main.org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The age-appropriateness notice.
 */
public class AgeTipView {

    public void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.age_tip_title)
                .setMessage(R.string.age_tip_text)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
