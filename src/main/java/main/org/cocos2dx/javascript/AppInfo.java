/*
 * Gathers the process-wide static values that the Java side and the game share: ids, ad placement
 * ids, callback names the game supplies at run time, and fixed script calls sent back to it. All
 * are plain mutable statics, so a change made anywhere is seen everywhere in the process.
 */
package main.org.cocos2dx.javascript;

/**
 * The game's ids and the scripts that the Java side hands to the game. Each js field is a call of a
 * global function of the game's script. The ad ids are placeholders: the stand-in SDK serves no real
 * ads.
 */
public class AppInfo {
    public static String appId = "1000000000";
    public static String appKey = "000000000000000000000000";
    // The channel, the same one that App's preInit names.
    public static String platform = "qq";

    public static String rewardAdId = "reward_video_pos";
    public static String splashAdId = "banner_pos";
    public static String interstitialAdId = "interstitial_pos";
    public static String bottomNativeAdId = "bottom_native_pos";
    public static String nativeBannerAdId = "native_banner_pos";

    // Names of the game's callbacks, set through the bridge.
    public static String videoCallback = "";
    public static String backCallback = "";
    /**
     * Starts false for each process.
     */
    public static boolean wuxingPending = false;

    /**
     * These four scripts go to the game unchanged, and the tests find them by equality, so editing
     * one also changes what the tests look for.
     */
    public static String closeFuhuoJs = "closeFuhuo()";
    public static String jsVideoAdCloseCallback = "videoAdClosed()";
    public static String jsVideoAdFailedCallback = "videoAdFailed()";
    public static String jsVideoAdRewardedCallback = "videoAdRewarded()";
}
