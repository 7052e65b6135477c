// Stand-in for a helper of the Tencent Midas payment SDK. The real SDK is not
// available here and the payment service is not rebuilt; only the member the game calls exists.
package com.tencent.midas.plugin;

import android.view.WindowManager;

public class g_2 {
    public static void a(WindowManager.LayoutParams lp, int mode) {
        lp.layoutInDisplayCutoutMode = mode;
    }
}
