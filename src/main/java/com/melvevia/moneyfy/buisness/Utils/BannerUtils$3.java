package com.melvevia.moneyfy.buisness.Utils;

import android.view.View;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

// Shows the loaded banner; on failure retries the medium banner
class BannerUtils$3 implements BannerListener {
    final BannerUtils bannerUtils;

    final ViewGroup adContainer;

    final ViewGroup adContainerParent;

    final IronSourceBannerLayout ironsourceBanner;

    BannerUtils$3(BannerUtils bannerUtils, ViewGroup adContainer, ViewGroup adContainerParent, IronSourceBannerLayout ironsourceBanner) {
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

            // Clearing first ensures only this banner sits in the container.
            adContainer.removeAllViews();
            adContainer.addView(ironsourceBanner);
        }
    }

    public void onBannerAdLoadFailed(IronSourceError error) {
        // Shares the retry budget with the other banner listeners through bannerUtils. The <=
        // allows bannerErrorMaxCount + 1 retries in total. Nothing here resets the counter on
        // success.
        if (bannerUtils.ironBannerLoadErrorCount <= bannerUtils.bannerErrorMaxCount) {
            bannerUtils.ironBannerLoadErrorCount = bannerUtils.ironBannerLoadErrorCount + 1;
            bannerUtils.MediumBanner(adContainer, adContainerParent);
            return;
        }
    }
}
