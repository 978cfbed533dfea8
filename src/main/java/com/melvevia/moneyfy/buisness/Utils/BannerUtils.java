/*
 * Wraps the IronSource SDK to create banners of several sizes and place them into a caller's
 * container once they load. Every public loader except ExitBanner goes through load. load creates
 * the banner, records it in currentBanner for onDestroy, and installs a listener that attaches the
 * view on success or reruns the same loader on failure while the shared error count allows.
 * Rectangle requests are also kept in loadedRectangleBanner, which ExitBanner uses as its
 * fallback. onResume and onPause forward the activity's lifecycle to the SDK.
 */
package com.melvevia.moneyfy.buisness.Utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

import java.util.Random;

/**
 * Loads the banner ads of a screen into its ad container. A failed load retries, all banner kinds
 * sharing one retry budget.
 */
public class BannerUtils {

    private final Activity mActivity;
    /**
     * Starts at 0 and only ever rises, never being reset, so once the budget is spent no later
     * failure in this instance retries.
     */
    int ironBannerLoadErrorCount;
    /**
     * The retry limit is compared with <=, which gives three retries at the default of 2.
     */
    int bannerErrorMaxCount = 2;
    /**
     * The latest rectangle banner, stored when it is requested rather than when it finishes
     * loading.
     */
    private IronSourceBannerLayout loadedRectangleBanner;
    /**
     * The newest banner of any size; onDestroy destroys only this one.
     */
    private IronSourceBannerLayout currentBanner;

    public BannerUtils(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Always loads the small BANNER size.
     */
    public void NormalBanner(ViewGroup adContainer, ViewGroup adContainerParent) {
        SmallBanner(adContainer, adContainerParent);
    }

    /**
     * Loads a small or a medium banner, chosen at random.
     */
    public void RandomSmallBanner(ViewGroup adContainer, ViewGroup adContainerParent) {
        // A new Random on each call gives roughly even odds, and each branch then retries its own
        // size on failure.
        if (new Random().nextBoolean()) {
            SmallBanner(adContainer, adContainerParent);
        } else {
            MediumBanner(adContainer, adContainerParent);
        }
    }

    // Shows the loaded banner; on failure retries the small banner
    public void SmallBanner(ViewGroup adContainer, ViewGroup adContainerParent) {
        load(ISBannerSize.BANNER, adContainer, adContainerParent, () -> SmallBanner(adContainer, adContainerParent));
    }

    // Shows the loaded banner; on failure retries the medium banner
    public void MediumBanner(ViewGroup adContainer, ViewGroup adContainerParent) {
        load(ISBannerSize.LARGE, adContainer, adContainerParent, () -> MediumBanner(adContainer, adContainerParent));
    }

    // Shows the loaded banner; on failure retries the rectangle banner
    public void RectangleBanner(ViewGroup adContainer, ViewGroup adContainerParent) {
        loadedRectangleBanner = load(ISBannerSize.RECTANGLE, adContainer, adContainerParent,
                () -> RectangleBanner(adContainer, adContainerParent));
    }

    // Shows the loaded banner; on failure retries the rectangle banner without Adgebra
    public void RectangleBannerWithoutAdgebra(ViewGroup adContainer, ViewGroup adContainerParent) {
        loadedRectangleBanner = load(ISBannerSize.RECTANGLE, adContainer, adContainerParent,
                () -> RectangleBannerWithoutAdgebra(adContainer, adContainerParent));
    }

    /**
     * Returns null if no rectangle was requested yet, and the returned view may still be loading.
     */
    public View getLoadedRectangleBanner() {
        return loadedRectangleBanner;
    }

    /**
     * Loads the exit ad into a rectangle banner.
     */
    public View ExitBanner() {
        // The banner is created directly rather than through load, so it gets no retry and is not
        // recorded in currentBanner.
        IronSourceBannerLayout banner = IronSource.createBanner(mActivity, ISBannerSize.RECTANGLE);
        /**
         * A one-element array lets this listener swap the view the caller holds.
         */
        final View[] viewAd = {banner};
        // Tags the exit ad when loaded; on failure falls back to an already loaded rectangle banner
        banner.setBannerListener(new BannerListener() {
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
                viewAd[0] = getLoadedRectangleBanner();
            }
        });
        // loadBanner runs asynchronously, so the listener fires after this method may already have
        // returned.
        IronSource.loadBanner(banner);
        // At this point the slot holds the banner created above.
        return viewAd[0];
    }

    /**
     * Creates a banner of the given size, records it as currentBanner, starts the load and returns
     * the banner at once. retry is the caller's own loader, so each retry builds a fresh banner of
     * the same size.
     */
    private IronSourceBannerLayout load(ISBannerSize size, ViewGroup adContainer, ViewGroup adContainerParent, Runnable retry) {
        final IronSourceBannerLayout ironsourceBanner = IronSource.createBanner(mActivity, size);
        currentBanner = ironsourceBanner;
        ironsourceBanner.setBannerListener(new BannerListener() {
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
                // The error counter is a BannerUtils field shared by every banner kind, so all
                // failures spend one budget. Because of <=, there are up to bannerErrorMaxCount + 1
                // retries; with a max of 2, counts 0, 1 and 2 each retry.
                if (ironBannerLoadErrorCount <= bannerErrorMaxCount) {
                    ironBannerLoadErrorCount = ironBannerLoadErrorCount + 1;
                    // retry.run() requests a new banner, and the failed one is left unattached.
                    retry.run();
                    return;
                }
            }
        });
        // The listener is set before loading begins, so no callback can be missed.
        IronSource.loadBanner(ironsourceBanner);
        return ironsourceBanner;
    }

    public void onResume() {
        // Tells the SDK the activity is in the foreground again.
        IronSource.onResume(mActivity);
    }

    public void onPause() {
        // Tells the SDK the activity is going to the background.
        IronSource.onPause(mActivity);
    }

    public void onDestroy() {
        // currentBanner stays null until some banner has been requested through load.
        if (currentBanner != null) {
            IronSource.destroyBanner(currentBanner);
        }
    }
}
