package com.melvevia.moneyfy.buisness.Utils;

import android.view.View;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

// Shows the loaded banner; on failure retries the small banner
class BannerUtils$2 implements BannerListener {
    final BannerUtils bannerUtils;

    final ViewGroup adContainer;

    final ViewGroup adContainerParent;

    final IronSourceBannerLayout ironsourceBanner;

    BannerUtils$2(BannerUtils bannerUtils, ViewGroup adContainer, ViewGroup adContainerParent, IronSourceBannerLayout ironsourceBanner) {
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

            // Clearing first replaces any earlier banner instead of stacking a second one.
            adContainer.removeAllViews();
            adContainer.addView(ironsourceBanner);
        }
    }

    public void onBannerAdLoadFailed(IronSourceError error) {
        // The error counter lives on bannerUtils and is shared by every banner kind, so all
        // failures spend one budget. Because of <=, there are up to bannerErrorMaxCount + 1
        // retries; with a max of 2, counts 0, 1 and 2 each retry.
        if (bannerUtils.ironBannerLoadErrorCount <= bannerUtils.bannerErrorMaxCount) {
            bannerUtils.ironBannerLoadErrorCount = bannerUtils.ironBannerLoadErrorCount + 1;
            bannerUtils.SmallBanner(adContainer, adContainerParent);
            return;
        }
    }
}
