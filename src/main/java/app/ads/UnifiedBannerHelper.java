/*
 * Shows a refreshing banner ad in a white strip 210 pixels high at the bottom of an activity.
 * attachToActivity adds the hidden container and calls loadBanner, which gets a banner view from
 * getBanner and loads it. adListener shows the container when an ad arrives, and destroyBanner
 * hides, empties and releases it when the ad is closed. The container, banner view and activity
 * are fields shared by these methods, so attachToActivity must run before any of them.
 */
package app.ads;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;

import java.util.Locale;

import main.org.cocos2dx.javascript.AppInfo;
import main.org.cocos2dx.javascript.ad.AdUtils;

public class UnifiedBannerHelper {
    private static String logTag = "UnifiedBannerActivity--XYZ";

    private Activity activity;

    private FrameLayout container;
    /**
     * Cleared at the start of each load and set when an ad arrives.
     */
    private boolean adReceived;
    UnifiedBannerView bannerView;
    /**
     * getBanner compares posId with the current id, and a non-empty biddingToken selects the
     * bidding constructor.
     */
    String posId, biddingToken;

    private UnifiedBannerADListener adListener = new UnifiedBannerADListener() {

        private void configureBidding(UnifiedBannerView bannerView){
            AdSetup.setup(bannerView);
            if(AdUtils.isBidEnabled()){
                int bidFloor = 300;
                bannerView.setBidECPM(bidFloor);
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            String msg = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                    adError.getErrorCode(), adError.getErrorMsg());
            Log.i(logTag, msg);
        }

        @Override
        public void onADReceive() {
            // Ignores a callback that arrives after destroyBanner has released the view.
            if(bannerView != null) {
                adReceived = true;
                Log.i(logTag, "onADReceive, ECPM: " + bannerView.getECPM() + ", ECPMLevel: "
                        + bannerView.getECPMLevel() + ", adNetWorkName: " + bannerView.getAdNetWorkName()
                        + ", testExtraInfo:" + bannerView.getExtraInfo().get("mp")
                        + ", request_id:" + bannerView.getExtraInfo().get("request_id"));
                if(AdConfig.downloadConfirmEnabled){
                    bannerView.setDownloadConfirmListener(AdConfig.downloadConfirmListener);
                }
                configureBidding(bannerView);
                // The container has stayed hidden since attachToActivity, so the strip appears
                // only once an ad is in it.
                container.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onADExposure() {
            Log.i(logTag, "onADExposure");
        }

        @Override
        public void onADClosed() {
            Log.i(logTag, "onADClosed");
            destroyBanner();
        }

        @Override
        public void onADClicked() {
            Log.i(logTag, "onADClicked : ");
        }

        @Override
        public void onADLeftApplication() {
            Log.i(logTag, "onADLeftApplication");
        }
    };

    private void destroyBanner() {
        container.setVisibility(View.GONE);
        container.removeAllViews();
        if (bannerView != null) {
            bannerView.destroy();
            // Nulling the field makes the next getBanner build a new view.
            bannerView = null;
        }
    }

    private void loadBanner() {
        adReceived = false;
        AdUtils.hideKeyboard(activity);
        getBanner().loadAD();
    }

    /**
     * 获取UnifiedBanner
     *
     * @return UnifiedBannerView
     */
    protected UnifiedBannerView getBanner() {
        String pos = getPosId();
        // A new view is built when none exists, when the id differs from posId, or when a bidding
        // token is set; a non-empty token forces a new view on every call.
        if (bannerView == null || !pos.equals(posId) || !TextUtils.isEmpty(biddingToken)) {
            if (bannerView != null) {
                bannerView.destroy();
            }
            Log.d(logTag, "getBanner: BiddingToken " + biddingToken);
            if(!TextUtils.isEmpty(biddingToken)) {
                bannerView = new UnifiedBannerView(activity, pos, adListener, null, biddingToken);
            }else{
                Log.i(logTag,"加载banner");
                bannerView = new UnifiedBannerView(activity, pos, adListener);
            }
            // Clearing first leaves only the new view in the container.
            container.removeAllViews();
            container.addView(bannerView);
        }
        // The refresh interval and feedback listener are applied again on each call, whether the
        // view is new or reused.
        bannerView.setRefresh(30);
        bannerView.setNegativeFeedbackListener(new NegativeFeedbackListener() {
            @Override
            public void onComplainSuccess() {
                Log.d(logTag, "onComplainSuccess");
            }
        });
        return bannerView;
    }

    public void attachToActivity(Activity activity){
        this.activity = activity;
        container = new FrameLayout(this.activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT, 210);
        params.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
        container.setBackgroundColor(Color.parseColor("#FFFFFF"));
        this.activity.addContentView(container, params);
        // Hidden until onADReceive, so an empty white strip is not shown while the ad loads.
        container.setVisibility(View.GONE);
        loadBanner();
    }

    private String getPosId() {
        return AppInfo.splashAdId;
    }
}
