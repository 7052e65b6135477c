// Stand-in for the Tencent ad network (GDT) SDK, which is not available here.
// It serves no real ads; it only lets the project's code run.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.StubAdState;
import com.qq.e.comm.compliance.DownloadConfirmListener;

public class UnifiedInterstitialAD {

    private final StubAdState state = new StubAdState();
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean received;
    private boolean shown;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        state.load(listener::onNoAD, () -> {
            received = true;
            shown = false;
            listener.onADReceive();
        });
    }

    /**
     * This stub draws nothing and only posts onADOpened and onADExposure, once per load;
     * onADClosed never comes. The real SDK shows the ad full screen and reports its close.
     */
    public void show() {
        if (!received || shown) {
            return;
        }
        shown = true;
        state.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
        });
    }

    public void destroy() {
        state.destroy();
    }

    public int getECPM() {
        return state.getECPM();
    }

    public String getECPMLevel() {
        return state.getECPMLevel();
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        state.setDownloadConfirmListener(listener);
    }
}
