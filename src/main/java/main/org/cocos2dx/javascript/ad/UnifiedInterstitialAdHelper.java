/*
 * Loads an interstitial ad on demand and shows it as soon as the SDK reports it received; there is
 * no separate show step. Each loadAd destroys the previous ad and replaces the shared field. The
 * one listener reads that field, so its callbacks act on whichever ad is current. Callbacks other
 * than the received one are only logged.
 */
package main.org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.Locale;

import app.ads.AdConfig;
import main.org.cocos2dx.javascript.AppInfo;

/**
 * Loads one UnifiedInterstitialAD for AppInfo.interstitialAdId and shows it once it is received.
 */
public class UnifiedInterstitialAdHelper {
    /**
     * AdsTest counts log lines under this tag, so renaming it breaks that test.
     */
    private static String logTag = "UnifiedInterstitialAD--XYZ";

    /**
     * Null until the first loadAd; afterwards it always holds the ad that was loaded last.
     */
    private UnifiedInterstitialAD interstitialAD;

    private UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {
        @Override
        public void onADReceive() {
            // Also read before show, so a received ad's price is logged even when it never opens.
            Log.i(logTag, "onADReceive, ECPM: " + interstitialAD.getECPM() + ", ECPMLevel: "
                    + interstitialAD.getECPMLevel());
            // The confirm listener is attached before show so that it covers downloads started
            // from this showing.
            if (AdConfig.downloadConfirmEnabled) {
                interstitialAD.setDownloadConfirmListener(AdConfig.downloadConfirmListener);
            }
            interstitialAD.show();
        }

        @Override
        public void onNoAD(AdError adError) {
            // The default locale is used only to format the logged code and message.
            Log.i(logTag, String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                    adError.getErrorCode(), adError.getErrorMsg()));
        }

        @Override
        public void onADOpened() {
            // AdsTest expects exactly one of these lines for each loadCp call.
            Log.i(logTag, "onADOpened");
        }

        @Override
        public void onADExposure() {
            Log.i(logTag, "onADExposure");
        }

        @Override
        public void onADClosed() {
            Log.i(logTag, "onADClosed");
        }
    };

    public void loadAd(Activity activity) {
        // The previous ad is let go before a new one is loaded.
        if (interstitialAD != null) {
            // Destroying first means at most one ad object is kept alive by this helper at a time.
            interstitialAD.destroy();
        }
        // A new ad object is made on each call; the ad appears later from onADReceive, never from
        // this method.
        interstitialAD = new UnifiedInterstitialAD(activity, AppInfo.interstitialAdId, adListener);
        interstitialAD.loadAD();
    }
}
