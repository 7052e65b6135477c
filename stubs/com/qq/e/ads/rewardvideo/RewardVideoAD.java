// Stand-in for the Tencent ad network (GDT) SDK, which is not available here.
// It serves no real ads; it only lets the project's code run.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.StubAdState;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.listeners.NegativeFeedbackListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RewardVideoAD {

    private final StubAdState state = new StubAdState();
    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;
    private final boolean volumeOn;
    private ServerSideVerificationOptions serverSideVerificationOptions;
    private LoadAdParams loadAdParams;
    private boolean valid;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
        this.volumeOn = volumeOn;
    }

    public void loadAD() {
        state.load(listener::onError, () -> {
            valid = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * Nothing plays in this stub: one post runs show, exposure, completion, a reward carrying only
     * a random transId, and close, back to back. The real SDK plays the video and calls these as
     * the user watches.
     */
    public void showAD(Activity activity) {
        if (!valid) {
            return;
        }
        valid = false;
        state.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            Map<String, Object> reward = new HashMap<>();
            reward.put("transId", UUID.randomUUID().toString());
            listener.onReward(reward);
            listener.onADClose();
        });
    }

    public int getRewardAdType() {
        return 0;
    }

    public String getECPMLevel() {
        return state.getECPMLevel();
    }

    public int getECPM() {
        return state.getECPM();
    }

    /**
     * A fixed 15000 in this stub, whatever was loaded; the real SDK reports the loaded video's
     * length.
     */
    public int getVideoDuration() {
        return 15000;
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

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        serverSideVerificationOptions = options;
    }

    public void setLoadAdParams(LoadAdParams params) {
        loadAdParams = params;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        state.setDownloadConfirmListener(listener);
    }

    public void sendWinNotification(int price) {
        state.sendWinNotification(price);
    }
}
