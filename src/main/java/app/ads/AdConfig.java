/*
 * Keeps the download-confirm settings that ad helpers apply to an ad before showing it. The dialog
 * cannot be cancelled, so only its two buttons close it, and each one answers the SDK.
 */
package app.ads;

import android.app.AlertDialog;

import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * Ad settings shared by the ad helpers.
 */
public class AdConfig {
    /**
     * When false, UnifiedInterstitialAdHelper sets no confirm listener on the ads it receives.
     */
    public static boolean downloadConfirmEnabled = true;

    /**
     * Asks the player before an ad's app download starts, and answers the SDK's callback.
     */
    public static DownloadConfirmListener downloadConfirmListener = (activity, scenes, infoUrl, callBack) ->
            new AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setTitle("温馨提示")
                    .setMessage("是否下载该应用？")
                    .setPositiveButton("下载", (dialog, which) -> callBack.onConfirm())
                    .setNegativeButton("取消", (dialog, which) -> callBack.onCancel())
                    .show();
}
