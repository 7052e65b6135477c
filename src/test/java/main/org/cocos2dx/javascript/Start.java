/*
 * Launches the game once and prints what came of it instead of asserting. It prints the visible
 * view tree of the activity window, then the latest dialog if it is still showing, then the latest
 * toast, then every script logged under the bridge tag. The test fails only if the launch itself
 * throws.
 */
package main.org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: App from the manifest, then AppActivity as the launcher through create, start and
 * resume; prints what the screen holds and the scripts the bridge was handed. Run with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Runs what the launch posted to the main looper first, so work deferred by create or
        // resume shows up in the printout.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Running: " + activity.getClass().getName() + " (app " + App.getApplication().getClass().getSimpleName() + ")");
        print(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already have been dismissed, so it is printed only while it still
        // shows.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            System.out.println("Script: " + item.msg);
        }
    }

    /**
     * Walks the tree depth first and prints each view's simple class name, adding a TextView's
     * text in quotes; every level indents two more spaces. A view that is not VISIBLE returns at
     * once, so a GONE or INVISIBLE view is left out together with its whole subtree.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
