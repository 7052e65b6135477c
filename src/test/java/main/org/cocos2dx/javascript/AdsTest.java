/*
 * Runs the activity's ad entry points under Robolectric with consent already given. It checks each
 * ad kind through what it leaves behind: scripts sent to the game, log lines counted by tag, views
 * added to the content frame, and toasts. The main looper is idled before checking anything that
 * the code posts rather than runs at once.
 */
package main.org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

import main.org.cocos2dx.javascript.ad.AdUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Must match the reward helper's log tag, because loads are counted by the text they log.
     */
    private static final String REWARD_TAG = "RewardVideoActivity--ABC";
    private AppActivity activity;

    @Before
    public void launchWithConsent() {
        // App.init gives consent and starts the SDKs, so ads can load in every test here.
        App.init();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Depth-first search in child order; it returns the first view of the type, or null when the
     * tree has none.
     */
    private <T extends View> T find(ViewGroup root, Class<T> type) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof ViewGroup) {
                T found = find((ViewGroup) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void rewardVideoShowsCachedVideoRewardsAndPreloadsNext() {
        // Loads are counted from a baseline, because launching the activity may already have
        // logged some.
        long loads = Scripts.logs(REWARD_TAG, "loadAd: 来加载了");
        AppActivity.loadVideo("onReward");
        // Nothing is cached while that video plays: this call starts a load instead of a show.
        AppActivity.loadVideo("onReward");
        // The first call's video gives exactly one close, one reward and no failure.
        List<String> scripts = Scripts.sent();
        assertEquals(1, scripts.stream().filter(AppInfo.jsVideoAdCloseCallback::equals).count());
        // The video's completion and its reward reward the player once.
        assertEquals(1, scripts.stream().filter(AppInfo.jsVideoAdRewardedCallback::equals).count());
        assertFalse(scripts.contains(AppInfo.jsVideoAdFailedCallback));
        // One load from the second call, one preload after the close.
        assertEquals(loads + 2, Scripts.logs(REWARD_TAG, "loadAd: 来加载了"));
    }

    @Test
    public void interstitialShowsOnceReceived() {
        AppActivity.loadCp("");
        // The ad shows straight from onADReceive, so one loadCp call yields one opened line.
        assertEquals(1, Scripts.logs("UnifiedInterstitialAD--XYZ", "onADOpened"));
    }

    @Test
    public void bannerShowsWhenReceivedAndGoesWhenClosed() {
        AppActivity.banner("");
        UnifiedBannerView bannerView = find(content(), UnifiedBannerView.class);
        FrameLayout container = (FrameLayout) bannerView.getParent();
        // The container stays hidden until the received callback, which is queued on the main
        // looper, has run.
        assertEquals(View.GONE, container.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        // The banner sits at the bottom, centred across the width.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);

        // Closing the banner empties and hides its container once the queued work runs.
        bannerView.close();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void nativeAdsJoinABottomContainer() {
        AppActivity.showBottomNativeAd("");
        shadowOf(Looper.getMainLooper()).idle();
        NativeExpressADView adView = find(content(), NativeExpressADView.class);
        ViewGroup container = (ViewGroup) adView.getParent();
        assertEquals(View.VISIBLE, container.getVisibility());
        // Native ads gather at the bottom, without horizontal centring.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);

        AppActivity.loadNativeAd();
        shadowOf(Looper.getMainLooper()).idle();
        // This counts the container and every view after it: 2 means the second load added exactly
        // one view above the bottom container.
        assertEquals(2, content().getChildCount() - content().indexOfChild(container));
    }

    @Test
    public void checkAdValidToastsOnlyWhereItShould() {
        // Traced cases: (false, false, true) toasts the load-first text; (true, false, true)
        // toasts invalid; (true, true, false) toasts valid; (true, true, true) is valid and shows
        // no toast, which the unchanged toast count proves.
        assertFalse(AdUtils.checkAdValid(false, false, true));
        assertEquals("请加载广告成功后再进行校验 ！ ", ShadowToast.getTextOfLatestToast());
        assertFalse(AdUtils.checkAdValid(true, false, true));
        assertEquals("广告无效", ShadowToast.getTextOfLatestToast());
        assertTrue(AdUtils.checkAdValid(true, true, false));
        assertEquals("广告有效", ShadowToast.getTextOfLatestToast());
        int shown = ShadowToast.shownToastCount();
        assertTrue(AdUtils.checkAdValid(true, true, true));
        assertEquals(shown, ShadowToast.shownToastCount());
    }
}
