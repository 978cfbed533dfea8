package com.melvevia.moneyfy.buisness.Utils;

import android.view.View;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

// Shows the loaded banner; on failure retries the rectangle banner
class BannerUtils$4 implements BannerListener {
    final BannerUtils bannerUtils;

    final ViewGroup adContainer;

    final ViewGroup adContainerParent;

    final IronSourceBannerLayout ironsourceBanner;

    BannerUtils$4(BannerUtils bannerUtils, ViewGroup adContainer, ViewGroup adContainerParent, IronSourceBannerLayout ironsourceBanner) {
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

            // Old children are removed so the container holds only the new banner.
            adContainer.removeAllViews();
            adContainer.addView(ironsourceBanner);
        }
    }

    public void onBannerAdLoadFailed(IronSourceError error) {
        // Retries while the shared counter is at most bannerErrorMaxCount, so a max of 1 gives two
        // retries across all banner kinds. The counter is never reset here.
        if (bannerUtils.ironBannerLoadErrorCount <= bannerUtils.bannerErrorMaxCount) {
            bannerUtils.ironBannerLoadErrorCount = bannerUtils.ironBannerLoadErrorCount + 1;
            bannerUtils.RectangleBanner(adContainer, adContainerParent);
            return;
        }
    }
}
