/*
 * Loads and shows a rewarded video ad for the Cocos game and reports the outcome to JavaScript.
 * init stores the activities, clears the reward flag and starts a load. The SDK listener then
 * marks the ad as loaded and its video as cached, and show displays it only after the video is
 * cached and a validity check passes. Reward, close and error events reach the game as script
 * callbacks run on the GL thread, and the reward is sent at most once per init.
 */
package main.org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;

import java.util.Locale;
import java.util.Map;

import main.org.cocos2dx.javascript.AppActivity;
import main.org.cocos2dx.javascript.AppInfo;

import app.ads.AdConfig;
import app.ads.AdSetup;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class RewardVideoLoader {
    private static String TAG = "RewardVideoActivity--ABC";

    /**
     * cached and cachedPosId let getRewardVideoAD reuse the existing ad object while the position
     * id stays the same.
     */
    private boolean cached;
    private String cachedPosId;

    private RewardVideoAD rewardVideoAD;
    /**
     * Set by onVideoCached and cleared by show, so each cached video is shown at most once.
     */
    private boolean videoCached = false;
    private boolean adLoaded;

    private String biddingToken;
    private boolean started;
    /**
     * Guards notifyReward and is reset only by init.
     */
    private boolean rewarded;

    private Cocos2dxActivity gameActivity;
    private Activity activity;

    private void loadAd() {
        // The field must be assigned before loadAD because the listener reads rewardVideoAD when
        // the load callbacks arrive. Resetting adLoaded makes show's validity check fail until
        // onADLoad runs.
        rewardVideoAD = getRewardVideoAD();
        adLoaded = false;
        rewardVideoAD.loadAD();
        Log.d(TAG, "loadAd: 来加载了");
    }

    private void configureAd(RewardVideoAD rewardVideoAD) {
        AdSetup.configure(rewardVideoAD);
        if (AdUtils.isBidEnabled()) {
            rewardVideoAD.setBidECPM(300);
        }
    }

    protected RewardVideoAD getRewardVideoAD() {
        String posId = getPosId();
        Log.d(TAG, "getRewardVideoAD: BiddingToken " + biddingToken);
        RewardVideoAD resultAd;
        // A new ad is built when none exists, when the position id has changed, or when cached is
        // false. Otherwise the same object is loaded again with its earlier settings.
        if (rewardVideoAD == null || !posId.equals(cachedPosId) || !cached) {
            resultAd = new RewardVideoAD(activity, posId, listener, true);
            resultAd.setNegativeFeedbackListener(new NegativeFeedbackListener() {
                @Override
                public void onComplainSuccess() {
                    Log.i(TAG, "onComplainSuccess");
                }
            });
            // The verification options and the "reward_video" custom key set below are attached to
            // this ad object, so a reused ad keeps them.
            resultAd.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder()
                .setCustomData("APP's custom data")
                .setUserId("APP's user id for server verify").build());
            resultAd.setLoadAdParams(AdUtils.buildLoadAdParams("reward_video"));
            cachedPosId = posId;
            cached = true;
        } else {
            resultAd = rewardVideoAD;
        }
        return resultAd;
    }

    private RewardVideoADListener listener = new RewardVideoADListener() {

        @Override
        public void onADClick() {
            Log.i(TAG, "onADClick");
        }

        @Override
        public void onADExpose() {
            Log.i(TAG, "onADExpose");
        }

        @Override
        public void onADLoad() {
            Log.i(TAG, "videoad---加载成功");
            
            // 0: video reward ad, 1: page reward ad
            if (rewardVideoAD.getRewardAdType() == 0) {
                Log.d(TAG, "eCPMLevel = " + rewardVideoAD.getECPMLevel() + ", ECPM: " + rewardVideoAD.getECPM() +
                        " ,video duration = " + rewardVideoAD.getVideoDuration() + ", testExtraInfo:" + rewardVideoAD.getExtraInfo().get("mp") + ", request_id:" + rewardVideoAD.getExtraInfo().get("request_id"));
            } else if (rewardVideoAD.getRewardAdType() == 1) {
                Log.d(TAG, "eCPMLevel = " + rewardVideoAD.getECPMLevel() + ", ECPM: " + rewardVideoAD.getECPM() + ", testExtraInfo:" + rewardVideoAD.getExtraInfo().get("mp") + ", request_id:" + rewardVideoAD.getExtraInfo().get("request_id"));
            }

            // Download confirmation and bidding settings are applied only after a successful load.
            if (AdConfig.downloadConfirmEnabled) {
                rewardVideoAD.setDownloadConfirmListener(AdConfig.downloadConfirmListener);
            }
            configureAd(rewardVideoAD);
            // show's validity check needs this flag to be true before it will display the ad.
            adLoaded = true;
        }

        @Override
        public void onVideoCached() {
            Log.i(TAG, "onVideoCached");
            videoCached = true;
        }


        @Override
        public void onADShow() {
            Log.i(TAG, "onADShow");

        }

        @Override
        public void onError(AdError error) {
            String msg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                    error.getErrorCode(), error.getErrorMsg());
            Log.i(TAG, "onError777"+", adError="+msg);

            notifyError();
        }

        @Override
        public void onReward(Map<String, Object> map) {
            Log.i(TAG, "onReward " + map.get("transId"));
            notifyReward();
        }

        @Override
        public void onADClose() {
            Log.i(TAG, "onADClose");
            notifyClosed();
            // After a close, another video load is requested so that a later show finds a cached
            // ad.
            AppActivity.yuLoadVideoAd();
        }

        @Override
        public void onVideoComplete() {
            Log.i(TAG, "onVideoComplete");
            notifyReward();
        }

    };

    public void init (Activity activity, Cocos2dxActivity game) {
        this.activity = activity;
        this.gameActivity = game;
        started = true;
        rewarded = false;

        loadAd();
    }

    private void notifyClosed() {
        // runOnGLThread posts the script call so that it runs on the game's GL thread rather than
        // on the thread delivering the SDK callback.
        gameActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(AppInfo.jsVideoAdCloseCallback);
            }
        });
    }

    private void notifyError() {
        gameActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(AppInfo.jsVideoAdFailedCallback);
            }
        });
    }

    private void notifyReward() {
        // A watched video brings both onVideoComplete and onReward; the game is rewarded once.
        if (rewarded) {
            return;
        }
        rewarded = true;
        gameActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(AppInfo.jsVideoAdRewardedCallback);
            }
        });
    }

    public void show () {
        // Without a cached video nothing is shown; AppActivity.yuLoadVideoAd is called instead.
        if (videoCached) {
            videoCached = false;
            // With displayValidityMsg true, checkAdValid shows a toast only for an unloaded or
            // invalid ad, and showAD runs only when the check returns true.
            if (AdUtils.checkAdValid(adLoaded, rewardVideoAD != null && rewardVideoAD.isValid(), true)) {
                rewardVideoAD.showAD(activity);
            }
        } else {
            AppActivity.yuLoadVideoAd();
        }
    }

    private String getPosId() {

        // The id is read from AppInfo.rewardAdId on each lookup, so changing it makes the next
        // load build a new ad.
        return AppInfo.rewardAdId;
    }
}
