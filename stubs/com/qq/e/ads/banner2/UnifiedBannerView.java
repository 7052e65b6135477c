// Stand-in for the Tencent ad network (GDT) SDK, which is not available here.
// It serves no real ads; it only lets the project's code run.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.StubAdState;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.listeners.NegativeFeedbackListener;

import java.util.Map;

public class UnifiedBannerView extends FrameLayout {

    private final StubAdState state = new StubAdState();
    private final String posId;
    private final UnifiedBannerADListener listener;
    private final Map<String, String> params;
    private final String token;
    private int refresh;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener,
            Map<String, String> params, String token) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        this.params = params;
        this.token = token;
    }

    /**
     * Nothing is drawn into the view in this stub; a load posts onADReceive and onADExposure
     * together. The real SDK shows the banner and reports exposure only when it is seen.
     */
    public void loadAD() {
        state.load(listener::onNoAD, () -> {
            listener.onADReceive();
            listener.onADExposure();
        });
    }

    /** What the ad's close button would do: posts onADClosed(). */
    public void close() {
        state.post(listener::onADClosed);
    }

    public void destroy() {
        state.destroy();
    }

    /**
     * Only stored here, so this stub never reloads the banner, unlike the real SDK, which
     * refreshes it on this interval.
     */
    public void setRefresh(int seconds) {
        refresh = seconds;
    }

    public int getECPM() {
        return state.getECPM();
    }

    public String getECPMLevel() {
        return state.getECPMLevel();
    }

    public String getAdNetWorkName() {
        return StubAdState.NETWORK_NAME;
    }

    public Map<String, Object> getExtraInfo() {
        return state.getExtraInfo();
    }

    public void setBidECPM(int price) {
        state.setBidECPM(price);
    }

    public void setNegativeFeedbackListener(NegativeFeedbackListener listener) {
        state.setNegativeFeedbackListener(listener);
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        state.setDownloadConfirmListener(listener);
    }

    public void sendWinNotification(int price) {
        state.sendWinNotification(price);
    }
}
