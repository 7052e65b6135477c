/*
 * Static helpers shared by the ad loaders. They build load parameters tagged with a custom key,
 * hide the soft keyboard, report ad validity with a toast, and expose the bidding switch that
 * RewardVideoLoader checks when configuring a loaded ad.
 */
package main.org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.qq.e.comm.constants.LoadAdParams;

import java.util.HashMap;
import java.util.Map;

import app.ads.ToastUtils;

public abstract class AdUtils {

    /**
     * When true, RewardVideoLoader.configureAd sets a bid eCPM of 300 on each loaded reward ad.
     */
    private static boolean bidEnabled;

    static LoadAdParams buildLoadAdParams(String customKey) {
        Map<String, String> extraMap = new HashMap<>();
        extraMap.put("custom_key", customKey);
        LoadAdParams loadAdParams = new LoadAdParams();
        loadAdParams.setDevExtra(extraMap);
        return loadAdParams;
    }

    /**
     * 隐藏键盘
     */
    public static final void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Returns adValidStatus unchanged even when the ad is not loaded; only the toast depends on
     * the other flags. Example: loaded, valid and displayValidityMsg true shows no toast and
     * returns true; loaded but invalid shows the invalid toast and returns false.
     */
    public static boolean checkAdValid(boolean isAdLoaded, boolean adValidStatus, boolean displayValidityMsg) {
        if (!isAdLoaded) {
            ToastUtils.showToast("请加载广告成功后再进行校验 ！ ");
        } else if (!displayValidityMsg || !adValidStatus) {
            ToastUtils.showToast("广告" + (adValidStatus ? "有效" : "无效"));
        }
        return adValidStatus;
    }

    public static boolean isBidEnabled() {
        return bidEnabled;
    }

}
