/*
 * Reports a loaded ad to the ad SDK as having won its bid at the eCPM the ad itself carries, so
 * the win price always equals the ad's own price. There is one overload for each ad kind.
 */
package app.ads;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

/**
 * The part of bidding that runs for every loaded ad: it is reported to the SDK as the winner at its
 * own eCPM.
 */
public class AdSetup {

    public static void configure(RewardVideoAD rewardVideoAD) {
        rewardVideoAD.sendWinNotification(rewardVideoAD.getECPM());
    }

    public static void setup(NativeExpressADView adView) {
        // The express view keeps its eCPM on its bound data, so this needs the ad's data already
        // bound to read from.
        adView.sendWinNotification(adView.getBoundData().getECPM());
    }

    public static void setup(UnifiedBannerView bannerView) {
        bannerView.sendWinNotification(bannerView.getECPM());
    }
}
