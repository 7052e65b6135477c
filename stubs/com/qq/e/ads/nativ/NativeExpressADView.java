// Stand-in for the Tencent ad network (GDT) SDK, which is not available here.
// It serves no real ads; it only lets the project's code run.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.StubAdState;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.pi.AdData;

import java.util.Map;

public class NativeExpressADView extends FrameLayout {

    private final StubAdState state = new StubAdState();
    private final NativeExpressAD.NativeExpressADListener listener;
    private NativeExpressMediaListener mediaListener;

    private final AdData adData = new AdData() {
        @Override
        public String getTitle() {
            return "Stand-in ad";
        }

        @Override
        public String getDesc() {
            return "Placeholder, not a real ad";
        }

        @Override
        public int getAdPatternType() {
            return AdPatternType.NATIVE_2IMAGE_2TEXT;
        }

        @Override
        public <T> T getProperty(Class<T> type) {
            return null;
        }

        @Override
        public String getECPMLevel() {
            return state.getECPMLevel();
        }

        @Override
        public int getECPM() {
            return state.getECPM();
        }

        @Override
        public int getVideoDuration() {
            return 0;
        }

        @Override
        public Map<String, Object> getExtraInfo() {
            return state.getExtraInfo();
        }
    };

    NativeExpressADView(Context context, ADSize adSize, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        int height = adSize.getHeight() > 0 ? adSize.getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
        setLayoutParams(new ViewGroup.LayoutParams(adSize.getWidth(), height));
        setBackgroundColor(Color.LTGRAY);
    }

    public AdData getBoundData() {
        return adData;
    }

    /**
     * Always posts onRenderSuccess, and the view stays an empty grey box in this stub, unlike the
     * real SDK, which draws the ad into the view and can report onRenderFail.
     */
    public void render() {
        state.post(() -> listener.onRenderSuccess(this));
    }

    /**
     * The bound data's pattern is fixed at NATIVE_2IMAGE_2TEXT, so onVideoCached is never posted
     * here.
     */
    public void preloadVideo() {
        if (mediaListener != null && adData.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
            state.post(() -> mediaListener.onVideoCached(this));
        }
    }

    public void destroy() {
        state.destroy();
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
        mediaListener = listener;
    }

    public void setNegativeFeedbackListener(NegativeFeedbackListener listener) {
        state.setNegativeFeedbackListener(listener);
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        state.setDownloadConfirmListener(listener);
    }

    public void setBidECPM(int price) {
        state.setBidECPM(price);
    }

    public void sendWinNotification(int price) {
        state.sendWinNotification(price);
    }
}
