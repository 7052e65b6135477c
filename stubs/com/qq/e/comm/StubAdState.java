// Stand-in for the Tencent ad network (GDT) SDK, which is not available here.
// It serves no real ads; it only lets the project's code run.
package com.qq.e.comm;

import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

/** State shared by the stand-in ad classes (not part of the real SDK). */
public final class StubAdState {

    public static final int ERROR_NOT_STARTED = 3001;
    public static final String NETWORK_NAME = "stand-in";
    /**
     * Every ad in this stub reports eCPM 100 and level "A", and the "mp" extra-info entry carries
     * the same 100; in the real SDK these come from the ad that was served.
     */
    private static final int ECPM = 100;
    private static final String ECPM_LEVEL = "A";

    private Map<String, Object> extraInfo;
    private int bidEcpm;
    private int winPrice;
    private NegativeFeedbackListener negativeFeedbackListener;
    private DownloadConfirmListener downloadConfirmListener;
    private boolean destroyed;

    public StubAdState() {
        newRequest();
    }

    /** Posts the error if the SDK is not started, else starts a new request and posts onLoaded. */
    public void load(Consumer<AdError> onError, Runnable onLoaded) {
        if (!GDTAdSdk.isStarted()) {
            AdError error = new AdError(ERROR_NOT_STARTED, "SDK not started");
            post(() -> onError.accept(error));
            return;
        }
        newRequest();
        post(onLoaded);
    }

    /** Runs r on the main looper later, unless destroyed by then. */
    public void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) {
                r.run();
            }
        });
    }

    private void newRequest() {
        extraInfo = new HashMap<>();
        extraInfo.put("mp", String.valueOf(ECPM));
        extraInfo.put("request_id", UUID.randomUUID().toString());
    }

    public void destroy() {
        destroyed = true;
    }

    public int getECPM() {
        return ECPM;
    }

    public String getECPMLevel() {
        return ECPM_LEVEL;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void setBidECPM(int price) {
        bidEcpm = price;
    }

    /**
     * The bid and win prices are only stored in this stub and reported nowhere, unlike the real
     * SDK, which sends them on to its server.
     */
    public void sendWinNotification(int price) {
        winPrice = price;
    }


    public void setNegativeFeedbackListener(NegativeFeedbackListener listener) {
        negativeFeedbackListener = listener;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        downloadConfirmListener = listener;
    }
}
