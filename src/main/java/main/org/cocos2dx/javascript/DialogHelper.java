/*
 * Builds a dialog from a layout, shows it and widens its window to a share of the screen width,
 * returning the shown dialog for the caller to wire up.
 */
package main.org.cocos2dx.javascript;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

public class DialogHelper {

    /**
     * Shows a dialog with the given layout, its window widthRatio of the screen's width.
     */
    public Dialog createDialog(Context context, int layoutId, double widthRatio) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(layoutId);
        // The window is resized only after show; BridgeTest reads this width back from the exit
        // dialog.
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Example: a 1080-pixel-wide screen with ratio 0.8 gives 864; the int cast drops any
        // fraction.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio);
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }
}
