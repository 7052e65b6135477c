/*
 * Loads one native express ad into a container placed at the bottom of the given activity, and
 * logs the ad and video lifecycle. loadAd sets the activity and a fresh FrameLayout, then asks the
 * SDK for one ad through adListener. adListener.onADLoaded destroys any earlier ad view,
 * configures the new one and puts the container on screen. A video ad can be held back until
 * mediaListener.onVideoCached adds it, and either path calls render only while renderPending is
 * set. The activity, container, ad view and both flags are fields shared by loadAd and the two
 * listeners, so loadAd must run before any callback arrives.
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

public class ExpressAdDemo {
    private static String logTag = "ExpressDemoActivity--XYZ";
    /**
     * Ad size handed to ADSize in loadAd; the width of 350 and height of 0 go to the SDK as they
     * are.
     */
    private int width = 350;
    private int height = 0;

    private Activity activity;

    private NativeExpressAD nativeExpressAD;
    /**
     * The ad view currently held, or null before the first load; onADLoaded destroys it before
     * replacing it.
     */
    private NativeExpressADView adView;

    private ViewGroup container;
    /**
     * While set, a video ad is preloaded and added to the container from onVideoCached rather than
     * from onADLoaded; a non-video ad clears it.
     */
    private boolean pendingVideoCache;
    /**
     * While set, the ad view is rendered as soon as it enters the container, then cleared, so
     * render runs once per setting.
     */
    private boolean renderPending;
    /**
     * Set true on each successful load.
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
        // The SDK reports the load result through adListener, which reads the container and
        // activity assigned just above.
        nativeExpressAD = new NativeExpressAD(activity, new ADSize(width, height), AppInfo.bottomNativeAdId, adListener);
        // Requests exactly one ad, which is why onADLoaded reads only index 0.
        nativeExpressAD.loadAD(1);
    }

    private NativeExpressAD.NativeExpressADListener adListener = new NativeExpressAD.NativeExpressADListener() {
        @Override
        public void onADClosed(NativeExpressADView ad) {
            Log.i(logTag, "onADClosed");
            // Only a container that holds the ad is cleared and hidden; an empty one is left
            // untouched.
            if (container != null && container.getChildCount() > 0) {
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> adList) {
            adLoaded = true;
            Log.i(logTag, "onADLoaded: " + adList.size());
            // The earlier ad view is destroyed before the field is overwritten, so it is not left
            // alive once replaced.
            if(adView != null) {
                adView.destroy();
            }
            // A container hidden by onADClosed becomes visible again for the new ad.
            if (container.getVisibility() != View.VISIBLE) {
                container.setVisibility(View.VISIBLE);
            }
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            // Assumes the list holds at least one ad; an empty list would make get(0) throw
            // IndexOutOfBoundsException.
            adView = adList.get(0);
            adView.setNegativeFeedbackListener(new NegativeFeedbackListener() {
                @Override
                public void onComplainSuccess() {
                    Log.i(logTag, "onComplainSuccess");
                }
            });
            // Bidding setup runs before the view is added to the container or rendered.
            configureBidding(adView);
            if(AdConfig.downloadConfirmEnabled){
                adView.setDownloadConfirmListener(AdConfig.downloadConfirmListener);
            }

            // buildAdInfo also writes eCPM and extra-info details at debug level while building
            // this text.
            Log.i(logTag, "onADLoaded, video info: " + buildAdInfo(adView) + ", getAdNetWorkName: "
                    + nativeExpressAD.getAdNetWorkName());
            // Only video ads get the media listener, so only they can reach onVideoCached; with a
            // cache pending, preloadVideo starts and adding the view is deferred.
            if (adView.getBoundData().getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                adView.setMediaListener(mediaListener);
                if (pendingVideoCache) {
                    adView.preloadVideo();
                }
            } else {
                // Clearing the flag sends a non-video ad straight into the container below, since
                // no cache callback comes for it.
                pendingVideoCache = false;
            }
            // Wrap-content size with bottom gravity keeps the container at the ad's own size along
            // the bottom of the content area.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            container.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // A later load on the same container finds it already on screen.
            if (container.getParent() == null) {
                activity.addContentView(container, params);
            }

            // A video ad still waiting for its cache skips this block; onVideoCached adds it
            // instead.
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
     * Logs video playback events and, when onADLoaded held the view back, adds it once the video
     * is cached.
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
            // Acts only when onADLoaded deferred the view; otherwise the view is already in the
            // container and is not added again.
            if (pendingVideoCache && adView != null) {
                // Clearing first leaves the ad as the single child, matching onADLoaded.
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
     * Builds a one-line summary such as title:T,desc:D,patternType:P, with the player state
     * appended for video ads; returns null when the view has no bound data.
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
            // Both lookups call get on getExtraInfo, so that map must be non-null here.
            Log.d(logTag,"eCPMLevel = " + data.getECPMLevel() + ", ECPM: " + data.getECPM() + ", videoDuration = " + data.getVideoDuration()
            + ", testExtraInfo:" + data.getExtraInfo().get("mp") + ", request_id:" + data.getExtraInfo().get("request_id"));
            return infoBuilder.toString();
        }
        return null;
    }

    /**
     * Formats the player as {state:S,duration:D,position:P}; returns null without a player, which
     * the callers' string concatenation prints as null.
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
     * Passes the view to AdSetup.setup, then, only when AdUtils.isBidEnabled is true, sets a bid
     * eCPM of 300 on it.
     */
    private void configureBidding(NativeExpressADView adView){
        AdSetup.setup(adView);
        if(AdUtils.isBidEnabled()){
            int bidFloor = 300;
            adView.setBidECPM(bidFloor);
        }
    }
}
