/*
 * Reuses PrivacyPolicyActivity's screen and changes only the string resource, through
 * documentText.
 */
package main.org.cocos2dx.javascript.privacy;

import main.org.cocos2dx.javascript.R;

/**
 * Shows the terms of service, as PrivacyPolicyActivity shows its policy.
 */
public class TermsActivity extends PrivacyPolicyActivity {

    @Override
    protected int documentText() {
        return R.string.terms_text;
    }
}
