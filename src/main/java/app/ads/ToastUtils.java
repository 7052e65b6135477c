/*
 * Shows long toasts from any thread by posting to the main looper when needed, cancelling the
 * previous toast so at most one stays alive.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import main.org.cocos2dx.javascript.App;

public abstract class ToastUtils {
    private static final Looper mainLooper = Looper.getMainLooper();
    private static final Handler mainHandler = new Handler(mainLooper);
    /**
     * Last toast shown, cancelled before the next; volatile for visibility across threads.
     */
    private static volatile Toast currentToast = null;


    public static void showToast(String msg) {
        if(Thread.currentThread() == mainLooper.getThread()) {
            showToastWithDuration(msg, Toast.LENGTH_LONG);
        } else {
            // Off the main thread, the toast is posted to the main handler and created and shown
            // there.
            mainHandler.post(() -> showLongToast(msg));
        }
    }

    public static void showToastWithDuration(String text, int duration) {
        if (currentToast != null) {
            currentToast.cancel();
            currentToast = null;
        }
        currentToast = Toast.makeText(App.getContext(), text, duration);
        currentToast.show();
    }

    private static void showLongToast(String msg) {
        showToastWithDuration(msg, Toast.LENGTH_LONG);
    }

}
