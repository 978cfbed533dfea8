/*
 * Wraps IronSource rewarded video so that a screen can play one ad and hear back through a single
 * callback. The constructor sets the SDK's static listener, replacing any set before, so the
 * newest instance receives every event. Opening maps to onLoaded, the reward to onComplete, a
 * failed show to onError and closing to onClose, and the other events are ignored. The owning
 * screen must forward onResume and onPause, and onDestroy drops the callback so late events go
 * nowhere.
 */
package com.melvevia.moneyfy.buisness.Utils;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * Plays a rewarded video ad when one is available and reports through videoCallBack.
 */
public class RewardedVideoUtils {

    public interface videoCallBack {
        void onLoaded();

        void onComplete();

        void onError();

        void onClose();
    }

    private final Activity mActivity;
    /**
     * Null until showAllVideoAds runs and again after onDestroy; every listener method checks it
     * before forwarding.
     */
    private videoCallBack mCallBack;

    public RewardedVideoUtils(Activity activity) {
        this.mActivity = activity;
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            public void onRewardedVideoAdOpened() {
                if (mCallBack != null) mCallBack.onLoaded();
            }

            public void onRewardedVideoAdClosed() {
                if (mCallBack != null) mCallBack.onClose();
            }

            public void onRewardedVideoAvailabilityChanged(boolean available) {
            }

            public void onRewardedVideoAdStarted() {
            }

            public void onRewardedVideoAdEnded() {
            }

            public void onRewardedVideoAdRewarded(Object placement) {
                if (mCallBack != null) mCallBack.onComplete();
            }

            public void onRewardedVideoAdShowFailed(IronSourceError error) {
                if (mCallBack != null) mCallBack.onError();
            }

            public void onRewardedVideoAdClicked(Object placement) {
            }
        });
    }

    public void showAllVideoAds(videoCallBack callBack) {
        mCallBack = callBack;
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo();
        } else {
            callBack.onError();
        }
    }

    public void onResume() {
        IronSource.onResume(mActivity);
    }

    public void onPause() {
        IronSource.onPause(mActivity);
    }

    public void onDestroy() {
        mCallBack = null;
    }
}
