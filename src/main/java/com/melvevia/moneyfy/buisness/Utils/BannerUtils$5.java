package com.melvevia.moneyfy.buisness.Utils;

import android.view.View;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

// Shows the loaded banner; on failure retries the rectangle banner without Adgebra
class BannerUtils$5 implements BannerListener {
    final BannerUtils bannerUtils;

    final ViewGroup adContainer;

    final ViewGroup adContainerParent;

    final IronSourceBannerLayout ironsourceBanner;

    BannerUtils$5(BannerUtils bannerUtils, ViewGroup adContainer, ViewGroup adContainerParent, IronSourceBannerLayout ironsourceBanner) {
        this.bannerUtils = bannerUtils;
        this.adContainer = adContainer;
        this.adContainerParent = adContainerParent;
        this.ironsourceBanner = ironsourceBanner;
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
        // With a null container, the loaded banner is not attached anywhere.
        if (adContainer != null) {
            adContainer.setVisibility(View.VISIBLE);
            if (adContainerParent != null) {
                adContainerParent.setVisibility(View.VISIBLE);
            }

            // Removing existing views keeps a single banner in the container.
            adContainer.removeAllViews();
            adContainer.addView(ironsourceBanner);
        }
    }

    public void onBannerAdLoadFailed(IronSourceError error) {
        // Uses the same shared counter as the other listeners, so earlier failures elsewhere
        // shrink this budget. The <= allows bannerErrorMaxCount + 1 retries overall.
        if (bannerUtils.ironBannerLoadErrorCount <= bannerUtils.bannerErrorMaxCount) {
            bannerUtils.ironBannerLoadErrorCount = bannerUtils.ironBannerLoadErrorCount + 1;
            bannerUtils.RectangleBannerWithoutAdgebra(adContainer, adContainerParent);
            return;
        }
    }
}
