// Stand-in for the IronSource ads SDK, which is not served here: no ad is ever served, so every
// banner load and rewarded video show fails, reported later on the main looper.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public final class IronSource {
    /** Error code of the stand-in's "no fill" failures. */
    public static final int ERROR_CODE_NO_FILL = 1;

    private static String appKey;
    private static RewardedVideoListener rewardedVideoListener;

    private IronSource() {
    }

    public static void init(Activity activity, String appKey) {
        IronSource.appKey = appKey;
    }

    /** The app key given to init, or null before init. */
    public static String getAppKey() {
        return appKey;
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    /**
     * Serves no ad: posts onBannerAdLoadFailed(no fill) to the banner's listener on the main
     * looper. Nothing is reported for a banner destroyed before or after the call.
     */
    public static void loadBanner(IronSourceBannerLayout banner) {
        if (banner == null || banner.isDestroyed()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            BannerListener listener = banner.getBannerListener();
            if (!banner.isDestroyed() && listener != null) {
                listener.onBannerAdLoadFailed(new IronSourceError(ERROR_CODE_NO_FILL, "No fill: no banner ad is served"));
            }
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        if (banner != null) {
            banner.markDestroyed();
        }
    }

    public static boolean isRewardedVideoAvailable() {
        // Always false here, so no rewarded video ever becomes available, unlike the SDK once an
        // ad has loaded.
        return false;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    /** Serves no ad: posts onRewardedVideoAdShowFailed(no fill) to the listener on the main looper. */
    public static void showRewardedVideo() {
        new Handler(Looper.getMainLooper()).post(() -> {
            RewardedVideoListener listener = rewardedVideoListener;
            if (listener != null) {
                listener.onRewardedVideoAdShowFailed(new IronSourceError(ERROR_CODE_NO_FILL, "No fill: no rewarded video is served"));
            }
        });
    }
}
