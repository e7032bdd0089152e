/*
 * Shows a MaxAdView for the banner ad unit taken from AdConfigs, and swaps in a new ad view when a
 * config update brings a different unit. A load request waits until AdConfigs reports
 * initialization, then loads on the main thread. After a unit change, the new view is reloaded
 * only if a load was requested earlier. Loads and clicks are reported to analytics and then passed
 * to each listener, while revenue goes only to analytics. destroy ends the config and load
 * subscriptions and destroys the ad view.
 */
package com.applovin.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.ads.config.banner.BannerConfig;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.brivirel.ads.AdConfigs;
import com.brivirel.ads.AdLogger;
import com.brivirel.ads.advertiser.AdType;
import com.brivirel.ads.advertiser.AnalyticsTracker;
import com.brivirel.ads.analytics.MaxAdJsonBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Banner view over a {@link MaxAdView} with the banner ad unit of the ad config. Loads only once
 * the ad SDK is initialized, takes a new ad unit from config updates and passes the banner
 * callbacks to every added listener.
 */
public class OptimizedBannerView extends FrameLayout implements MaxAdViewAdListener, MaxAdRevenueListener {
    private static final String TAG = "OptimizedBannerView";

    private final BannerConfig mBannerConfig;
    /**
     * In a copy-on-write set, a listener added twice is kept once. Listeners can be added or
     * removed during a callback loop without breaking that loop.
     */
    private final Set<MaxAdViewAdListener> mListeners = new CopyOnWriteArraySet<>();
    /**
     * Holds the config-update subscription and every pending loadAd wait, so destroy can end them
     * all together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    @Nullable
    private MaxAdView mAdView;
    @Nullable
    private String mAdUnit;
    /**
     * Set by loadAd and never cleared, so once any load has been requested, every later unit
     * change reloads the new view.
     */
    private boolean mLoadRequested;

    public OptimizedBannerView(Context context) {
        this(context, null);
    }

    public OptimizedBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The unit key is read at construction, so the ad view exists before any load is
        // requested.
        mBannerConfig = AdConfigs.getInstance().getBannerConfig();
        setAdUnit(mBannerConfig.getKey());

        // A config update with another ad unit replaces the banner, and reloads it if it was loading.
        mDisposables.add(mBannerConfig.asObservable()
                .filter(state -> state == 100)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> {
                    // The value 100 passed by the filter is the value ConfigHolder emits as
                    // CONFIG_UPDATED. A null key leaves the current banner in place.
                    String key = mBannerConfig.getKey();
                    if (key != null && !key.equals(mAdUnit)) {
                        setAdUnit(key);
                        if (mLoadRequested) {
                            loadAdInternal();
                        }
                    }
                }));
    }

    private void setAdUnit(@Nullable String adUnit) {
        // The old view is destroyed and removed before the new one is added, so only one MaxAdView
        // sits in this layout at a time.
        if (mAdView != null) {
            mAdView.destroy();
            removeView(mAdView);
        }
        mAdUnit = adUnit;
        mAdView = new MaxAdView(adUnit, getContext());
        mAdView.setListener(this);
        mAdView.setRevenueListener(this);
        addView(mAdView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void addAdListener(MaxAdViewAdListener listener) {
        mListeners.add(listener);
    }

    public void removeAdListener(MaxAdViewAdListener listener) {
        mListeners.remove(listener);
    }

    /**
     * The load waits for the ad SDK initialization.
     */
    public void loadAd() {
        AdLogger.log(TAG, "Request load ad. Optimizer initialized: %b", AdConfigs.getInstance().isOptimizerInitialized());
        mLoadRequested = true;
        // The filter followed by take(1) loads once, at the first true value, and the subscription
        // then completes. observeOn runs the load on the main thread. Each call adds a new
        // subscription.
        mDisposables.add(AdConfigs.getInstance()
                .observeInitialization()
                .filter(initialized -> initialized)
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(initialized -> loadAdInternal()));
    }

    private void loadAdInternal() {
        if (mAdView != null) {
            mAdView.loadAd();
        }
    }

    public void destroy() {
        AdLogger.log(TAG, "destroy and unregister from config updates");
        // Disposing first stops a queued load or unit swap from reaching the view being destroyed.
        // The view itself stays in the layout.
        mDisposables.dispose();
        if (mAdView != null) {
            mAdView.destroy();
        }
        mListeners.clear();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // Each successful load counts as a banner impression, tagged with the name of the network
        // that served it.
        AnalyticsTracker.getInstance().trackImpression(ad.getNetworkName(), AdType.BANNER, null);
        for (MaxAdViewAdListener listener : mListeners) {
            listener.onAdLoaded(ad);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        for (MaxAdViewAdListener listener : mListeners) {
            listener.onAdLoadFailed(adUnitId, error);
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        for (MaxAdViewAdListener listener : mListeners) {
            listener.onAdDisplayed(ad);
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        for (MaxAdViewAdListener listener : mListeners) {
            listener.onAdDisplayFailed(ad, error);
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        for (MaxAdViewAdListener listener : mListeners) {
            listener.onAdHidden(ad);
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        AnalyticsTracker.getInstance().trackClick(ad.getNetworkName(), AdType.BANNER, null);
        for (MaxAdViewAdListener listener : mListeners) {
            listener.onAdClicked(ad);
        }
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
        for (MaxAdViewAdListener listener : mListeners) {
            listener.onAdExpanded(ad);
        }
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
        for (MaxAdViewAdListener listener : mListeners) {
            listener.onAdCollapsed(ad);
        }
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // Revenue goes only to analytics, as JSON built from the ad and this view's context.
        // Listeners receive no revenue callback.
        AnalyticsTracker.getInstance().trackRevenue(MaxAdJsonBuilder.INSTANCE.buildAdInfoJson(ad, getContext()), null);
    }
}
