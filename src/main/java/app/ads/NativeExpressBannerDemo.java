/*
 * Loads one native express banner ad of 1280 by 110 for the nativeBannerAdId slot and shows it in
 * a container at the bottom of the activity, logging each ad and video event. loadAd records the
 * activity, makes a new FrameLayout and requests a single ad. When adListener.onADLoaded fires, it
 * releases the previous view, configures the new one and attaches the container. For a video ad
 * the view may wait for mediaListener.onVideoCached before entering the container, and render is
 * called from either path only while renderPending is set. All of these share the activity,
 * container, ad view and flags, so loadAd has to come first.
 */
package app.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import main.org.cocos2dx.javascript.AppInfo;
import main.org.cocos2dx.javascript.ad.AdUtils;

public class NativeExpressBannerDemo {
    private static String logTag = "NativeExpressDemoActivityBanner--XYZ";
    /**
     * Banner size passed to ADSize in loadAd: 1280 wide and 110 high, as the SDK receives them.
     */
    private int width = 1280;
    private int height = 110;

    private Activity activity;

    private NativeExpressAD nativeExpressAD;
    /**
     * Holds the latest loaded ad view, or null until the first load; replaced and destroyed on
     * each new load.
     */
    private NativeExpressADView adView;

    private ViewGroup container;
    /**
     * When set, a video ad is preloaded and only placed in the container by onVideoCached; a
     * non-video load resets it to false.
     */
    private boolean pendingVideoCache;
    /**
     * When set, the view is rendered right after it is added, and the flag is cleared so rendering
     * happens a single time.
     */
    private boolean renderPending;
    /**
     * Becomes true on every successful load.
     */
    private boolean adLoaded;

    /**
     * Sets the activity, a new container and the ad, then loads one ad; the container joins the
     * activity when the ad arrives. A container from an earlier load leaves the screen first.
     */
    public void loadAd(Activity activity) {
        this.activity = activity;
        if (container != null && container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        container = new FrameLayout(activity);
        // adListener receives the load result and relies on the activity and container fields set
        // above.
        nativeExpressAD = new NativeExpressAD(activity, new ADSize(width, height), AppInfo.nativeBannerAdId, adListener);
        // Asks for a single ad, so onADLoaded only ever takes the first list entry.
        nativeExpressAD.loadAD(1);
    }

    private NativeExpressAD.NativeExpressADListener adListener = new NativeExpressAD.NativeExpressADListener() {
        @Override
        public void onADClosed(NativeExpressADView ad) {
            Log.i(logTag, "onADClosed");
            // Clears and hides the container only when it holds a view; an empty container stays
            // as is.
            if (container != null && container.getChildCount() > 0) {
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> adList) {
            adLoaded = true;
            Log.i(logTag, "onADLoaded: " + adList.size());
            // Destroying the old view before reassigning adView keeps a replaced ad from staying
            // alive.
            if(adView != null) {
                adView.destroy();
            }
            // Makes the container visible again if onADClosed had hidden it.
            if (container.getVisibility() != View.VISIBLE) {
                container.setVisibility(View.VISIBLE);
            }
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            // Requires a non-empty list; get(0) on an empty one throws IndexOutOfBoundsException.
            adView = adList.get(0);
            adView.setNegativeFeedbackListener(new NegativeFeedbackListener() {
                @Override
                public void onComplainSuccess() {
                    Log.i(logTag, "onComplainSuccess");
                }
            });
            // Bid setup happens before the view goes into the container or renders.
            configureBidding(adView);
            if(AdConfig.downloadConfirmEnabled){
                adView.setDownloadConfirmListener(AdConfig.downloadConfirmListener);
            }

            // While building this text, buildAdInfo also logs eCPM and extra-info values at debug
            // level.
            Log.i(logTag, "onADLoaded, video info: " + buildAdInfo(adView) + ", getAdNetWorkName: "
                    + nativeExpressAD.getAdNetWorkName());
            // The media listener is set only on video ads, the only ones that can trigger
            // onVideoCached; with a pending cache, preloadVideo runs and the view is held back.
            if (adView.getBoundData().getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                adView.setMediaListener(mediaListener);
                if (pendingVideoCache) {
                    adView.preloadVideo();
                }
            } else {
                // A non-video ad has no cache step, so clearing the flag lets the block below add
                // it right away.
                pendingVideoCache = false;
            }
            // Wrap-content size with bottom gravity pins the container to the bottom of the
            // content area at the banner's own size.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            container.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // A later load on the same container finds it already on screen.
            if (container.getParent() == null) {
                activity.addContentView(container, params);
            }

            // Skipped while a video ad waits for its cache, in which case onVideoCached adds the
            // view.
            if(!pendingVideoCache) {
                container.addView(adView);
                container.setVisibility(View.VISIBLE);
                if (renderPending) {
                    adView.render();
                    renderPending = false;
                }
            }

        }

        @Override
        public void onNoAD(AdError adError) {
            Log.i(logTag, String.format("onNoAD, error code: %d, error msg: %s",
                    adError.getErrorCode(), adError.getErrorMsg()));
        }

        @Override
        public void onADClicked(NativeExpressADView ad) {
            Log.i(logTag, "onADClicked");
        }

        @Override
        public void onADExposure(NativeExpressADView ad) {
            Log.i(logTag, "onADExposure");
        }


        @Override
        public void onADLeftApplication(NativeExpressADView ad) {
            Log.i(logTag, "onADLeftApplication");
        }

        @Override
        public void onRenderFail(NativeExpressADView ad) {
            Log.i(logTag, "onRenderFail");
        }

        @Override
        public void onRenderSuccess(NativeExpressADView ad) {
            Log.i(logTag, "onRenderSuccess");
        }
    };

    /**
     * Logs video events and, for a view held back by onADLoaded, adds it to the container once
     * caching finishes.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            Log.i(logTag, "onVideoInit: " + describeVideo(nativeExpressADView.getBoundData().getProperty(
                    AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            Log.i(logTag, "onVideoLoading");
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
            Log.i(logTag, "onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            Log.i(logTag, "onVideoStart: " + describeVideo(nativeExpressADView.getBoundData().getProperty(
                    AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            Log.i(logTag, "onVideoPause: " + describeVideo(nativeExpressADView.getBoundData().getProperty(
                    AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            Log.i(logTag, "onVideoComplete: " + describeVideo(nativeExpressADView.getBoundData().getProperty(
                    AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            Log.i(logTag, "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            Log.i(logTag, "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            Log.i(logTag, "onVideoPageClose");
        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
            Log.i(logTag, "onVideoCached");
            // Runs only for a deferred view; if onADLoaded already added it, nothing is added
            // twice.
            if (pendingVideoCache && adView != null) {
                // Emptying the container first keeps the ad as its only child, as onADLoaded does.
                if (container.getChildCount() > 0) {
                    container.removeAllViews();
                }
                container.addView(adView);
                if (renderPending) {
                    adView.render();
                    renderPending = false;
                }
            }
        }
    };

    /**
     * Returns a summary like title:T,desc:D,patternType:P, plus the player state for video ads, or
     * null when the view has no bound data.
     */
    private String buildAdInfo(NativeExpressADView adView) {
        AdData data = adView.getBoundData();
        if (data != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("title:").append(data.getTitle()).append(",");
            infoBuilder.append("desc:").append(data.getDesc()).append(",");
            infoBuilder.append("patternType:").append(data.getAdPatternType());
            if (data.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                infoBuilder.append(", video info: ").append(describeVideo(data.getProperty(AdData.VideoPlayer.class)));
            }
            // getExtraInfo has to return a non-null map because both keys are looked up on it
            // directly.
            Log.d(logTag,"eCPMLevel = " + data.getECPMLevel() + ", ECPM: " + data.getECPM() + ", videoDuration = " + data.getVideoDuration()
                    + ", testExtraInfo:" + data.getExtraInfo().get("mp") + ", request_id:" + data.getExtraInfo().get("request_id"));
            return infoBuilder.toString();
        }
        return null;
    }

    /**
     * Produces {state:S,duration:D,position:P} from the player, or null without one, which prints
     * as null in the callers' concatenated log text.
     */
    private String describeVideo(AdData.VideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("{state:").append(videoPlayer.getVideoState()).append(",");
            builder.append("duration:").append(videoPlayer.getDuration()).append(",");
            builder.append("position:").append(videoPlayer.getCurrentPosition()).append("}");
            return builder.toString();
        }
        return null;
    }

    /**
     * Hands the view to AdSetup.setup and, only if AdUtils.isBidEnabled returns true, sets a bid
     * eCPM of 300.
     */
    private void configureBidding(NativeExpressADView adView){
        AdSetup.setup(adView);
        if(AdUtils.isBidEnabled()){
            int bidFloor = 300;
            adView.setBidECPM(bidFloor);
        }
    }
}
