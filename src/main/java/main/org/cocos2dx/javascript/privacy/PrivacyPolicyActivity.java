/*
 * Builds a padded TextView inside a ScrollView as the whole screen and fills it with the string
 * resource that documentText names. Subclasses override that one method to show other documents.
 */
package main.org.cocos2dx.javascript.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import main.org.cocos2dx.javascript.R;

/**
 * Shows the privacy policy as scrollable text.
 */
public class PrivacyPolicyActivity extends Activity {

    protected int documentText() {
        return R.string.privacy_text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(documentText());
        // Padding is given in raw pixels, not dp.
        text.setPadding(32, 32, 32, 32);
        // BridgeTest reaches the text as the scroll view's first child, so this nesting is fixed.
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(text);
        setContentView(scrollView);
    }
}
