package com.melvevia.moneyfy.buisness.Utils;

import android.view.View;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

// Tags the exit ad when loaded; on failure falls back to an already loaded rectangle banner
class BannerUtils$6 implements BannerListener {
    final BannerUtils bannerUtils;

    /**
     * A one-element array lets this listener swap the view the caller holds.
     */
    final View[] viewAd;

    BannerUtils$6(BannerUtils bannerUtils, View[] viewAd) {
        this.bannerUtils = bannerUtils;
        this.viewAd = viewAd;
    }

    public void onBannerAdClicked() {
    }

    public void onBannerAdLeftApplication() {
    }

    public void onBannerAdScreenDismissed() {
    }

    public void onBannerAdScreenPresented() {
    }

    public void onBannerAdLoaded() {
        // viewAd[0] must already hold a view when loading succeeds.
        viewAd[0].setTag("ExitAd");
    }

    public void onBannerAdLoadFailed(IronSourceError error) {
        // The fallback view replaces the slot but gets no "ExitAd" tag.
        viewAd[0] = bannerUtils.getLoadedRectangleBanner();
    }
}
